/*
 * Drives one android.hardware.Camera. open takes the camera at cameraId, applies the flash flag,
 * hands a new SurfaceTexture to the CameraView, and installs a callback that stores each preview
 * frame and notifies the FrameListener. takePicture turns the stored frame into a bitmap on the
 * executor. pause undoes open, and switchCamera is pause then open on the next id. The CameraView
 * must be set before open, because open is the only place it receives the texture.
 */
package com.app.feature.photo.camera;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * The device camera (android.hardware.Camera). Its preview goes into a texture handed to the
 * camera view; each preview frame is kept, and a picture is the frame on screen when it is taken,
 * handed to the picture listener through the executor. The camera is released on pause and when
 * the owner is destroyed.
 */
@SuppressWarnings("deprecation")
public class CameraControllerImpl implements CameraController {

    private final Executor executor;
    private CameraView cameraCallback;
    private FrameListener frameListener;
    private PictureListener pictureListener;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    /**
     * Used as a camera index for Camera.open and getCameraInfo; switchCamera cycles it through 0
     * to the camera count minus one.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean previewEnabled;
    private boolean flashOn;
    private int previewWidth;
    private int previewHeight;
    /**
     * The latest preview frame, written by the preview callback and read by takePicture; null
     * until the first frame and after pause.
     */
    private byte[] lastFrame;

    public CameraControllerImpl(LifecycleOwner owner, Executor executor) {
        this.executor = executor;
        // The owner's destroy event releases the camera even if pause was never called; pause
        // returns at once when the camera is already closed.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                pause();
            }
        });
    }

    @Override
    public void setCameraCallback(CameraView callback) {
        cameraCallback = callback;
    }

    @Override
    public void setFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    @Override
    public void setPictureListener(PictureListener listener) {
        pictureListener = listener;
    }

    @Override
    public void open() {
        if (camera != null) {
            return;
        }
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        // The preview size is read after setParameters and kept for nv21ToBitmap, which needs the
        // frame's exact width and height.
        Camera.Size size = parameters.getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        surfaceTexture = new SurfaceTexture(0);
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            throw new IllegalStateException("camera preview texture", e);
        }
        if (cameraCallback != null) {
            cameraCallback.onPreviewTexture(surfaceTexture);
        }
        // The callback captures this opening's texture, so a listener never gets a texture from an
        // earlier open that pause has released.
        SurfaceTexture texture = surfaceTexture;
        camera.setPreviewCallback((data, cam) -> {
            lastFrame = data;
            if (frameListener != null) {
                frameListener.onFrameAvailable(texture);
            }
        });
        if (previewEnabled) {
            camera.startPreview();
        }
    }

    @Override
    public void pause() {
        if (camera == null) {
            return;
        }
        // Clearing the callback first stops frames reaching lastFrame and the listener while the
        // camera shuts down.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        surfaceTexture.release();
        lastFrame = null;
    }

    @Override
    public void switchCamera() {
        // With two cameras the id goes 0, 1, 0. Math.max keeps the divisor at least 1, so with no
        // cameras the id stays 0 instead of dividing by zero.
        cameraId = (cameraId + 1) % Math.max(Camera.getNumberOfCameras(), 1);
        if (camera != null) {
            pause();
            open();
        }
    }

    @Override
    public void takePicture() {
        // Frame, size and listener are copied into locals, so the executor task uses this tap's
        // values even if pause or a switch changes the fields meanwhile.
        byte[] frame = lastFrame;
        if (frame == null || pictureListener == null) {
            return;
        }
        int width = previewWidth;
        int height = previewHeight;
        PictureListener listener = pictureListener;
        executor.execute(() -> listener.onPictureCaptured(nv21ToBitmap(frame, width, height)));
    }

    @Override
    public void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
    }

    @Override
    public boolean isFlashOn() {
        return flashOn;
    }

    @Override
    public void setFlashOn(boolean on) {
        flashOn = on;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    @Override
    public int getFlashMode() {
        return flashOn ? 1 : 0;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public int getSensorOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    @Override
    public int getPreviewWidth() {
        return previewWidth;
    }

    @Override
    public int getPreviewHeight() {
        return previewHeight;
    }

    /** The camera's preview format, NV21 (a Y plane, then interleaved V and U at half size), as ARGB. */
    static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            // V and U pairs start after the width*height luma bytes, with one interleaved row per
            // two pixel rows. For a 4x2 frame, row 1 uses uvRow 8, and pixel x=3 reads V at 10 and
            // U at 11. For even sizes the array must hold width*height*3/2 bytes.
            int uvRow = width * height + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                // Luma is shifted down by 16 and floored at 0, and chroma is centred on 128. Luma
                // 235 with both chroma at 128 gives 219*1.164 = 254.9, cast to 254 in each
                // channel.
                int luma = Math.max((nv21[y * width + x] & 0xff) - 16, 0);
                int v = (nv21[uvRow + (x & ~1)] & 0xff) - 128;
                int u = (nv21[uvRow + (x & ~1) + 1] & 0xff) - 128;
                int r = clamp((int) (1.164f * luma + 1.596f * v));
                int g = clamp((int) (1.164f * luma - 0.813f * v - 0.391f * u));
                int b = clamp((int) (1.164f * luma + 2.018f * u));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.min(Math.max(value, 0), 255);
    }
}
