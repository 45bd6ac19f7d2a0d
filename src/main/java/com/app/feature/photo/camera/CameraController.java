/*
 * The camera operations the preview screen calls; open and pause are the pair that acquire and
 * release the device.
 */
package com.app.feature.photo.camera;

/** A camera device as the preview screen drives it. */
public interface CameraController {

    void setCameraCallback(CameraView callback);

    void setFrameListener(FrameListener listener);

    void setPictureListener(PictureListener listener);

    /** Opens the camera and starts its preview when the preview is enabled. */
    void open();

    /** Stops the preview and releases the camera. */
    void pause();

    void switchCamera();

    void takePicture();

    /**
     * In CameraControllerImpl this flag is only read by open, so a change takes effect at the next
     * open.
     */
    void setPreviewEnabled(boolean enabled);

    boolean isFlashOn();

    void setFlashOn(boolean on);

    /** 1 while the flash is on, else 0. */
    int getFlashMode();

    int getCameraId();

    int getSensorOrientation();

    int getPreviewWidth();

    int getPreviewHeight();
}
