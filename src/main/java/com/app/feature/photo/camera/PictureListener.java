/*
 * CameraControllerImpl calls it through its executor with a converted preview frame.
 */
package com.app.feature.photo.camera;

import android.graphics.Bitmap;

/** Gets the pictures the camera takes. */
public interface PictureListener {

    void onPictureCaptured(Bitmap bitmap);
}
