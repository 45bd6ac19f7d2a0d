/*
 * One process-wide instance whose public fields any screen reads and writes directly, with no
 * locking; the listener stays set until someone clears it.
 */
package com.app.feature.photo.camera;

/**
 * The camera settings shared by the preview screen and its renderer: the beauty levels (0 to 1)
 * and the screen that gets the pictures while its preview runs.
 */
public final class CameraParam {

    private static final CameraParam INSTANCE = new CameraParam();

    public final Beauty beauty = new Beauty();

    public PictureListener listener;

    private CameraParam() {
    }

    public static CameraParam getInstance() {
        return INSTANCE;
    }

    public static final class Beauty {
        public float smoothLevel;

        public float brightLevel;
    }
}
