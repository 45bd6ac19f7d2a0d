/*
 * Stand-in for the face-effect service (the remote service that turns a face photo into its
 * childhood, gender-swapped, aged or cartoon version). This one answers each request, on a thread of
 * its own as the service does, with the image it was sent.
 */
package com.face.effect.service;

public final class FaceEffectService {

    public interface Callback {
        void onResult(String image);
    }

    private FaceEffectService() {
    }

    /** Asks for the effect named effect on image; the callback gets the image made. */
    public static void process(String effect, String image, Callback callback) {
        new Thread(() -> callback.onResult(image), "face-effect-" + effect).start();
    }
}
