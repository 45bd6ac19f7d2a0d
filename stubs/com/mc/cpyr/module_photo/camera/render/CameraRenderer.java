/*
 * Stand-in for the camera's GL beauty renderer, which draws each camera frame through the beauty
 * filter onto the preview surface (OpenGL, not available here). This one passes the frames through:
 * it keeps the camera's texture, the preview surface and sizes it is given, and counts each frame it
 * is asked to draw while both surfaces are there and it is not paused.
 */
package com.mc.cpyr.module_photo.camera.render;

import android.content.Context;
import android.graphics.SurfaceTexture;

public class CameraRenderer {
    private boolean running;
    private SurfaceTexture input;
    private SurfaceTexture output;
    private int previewWidth;
    private int previewHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    private int frames;

    public CameraRenderer(Context context) {
    }

    public void init() {
        running = true;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        input = surfaceTexture;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void requestRender() {
        if (running && input != null && output != null) {
            frames++;
        }
    }

    public void onSurfaceAvailable(SurfaceTexture surface) {
        output = surface;
        running = true;
    }

    public void onSurfaceSizeChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public void onSurfaceDestroyed() {
        output = null;
    }

    public void onPause() {
        running = false;
    }

    public void onStop() {
        running = false;
        input = null;
    }

    /** The frames drawn so far. */
    public int getFrames() {
        return frames;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
