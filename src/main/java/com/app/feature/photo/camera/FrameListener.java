/*
 * Called from the preview callback once per frame, with the current opening's texture.
 */
package com.app.feature.photo.camera;

import android.graphics.SurfaceTexture;

/** Told each time the camera has a new preview frame in its texture. */
public interface FrameListener {

    void onFrameAvailable(SurfaceTexture surfaceTexture);
}
