/*
 * CameraControllerImpl calls it on every open, including after a switch, with a new texture.
 */
package com.app.feature.photo.camera;

import android.graphics.SurfaceTexture;

/** The screen that shows a camera's preview: it gets the texture the camera draws its frames into. */
public interface CameraView {

    void onPreviewTexture(SurfaceTexture surfaceTexture);
}
