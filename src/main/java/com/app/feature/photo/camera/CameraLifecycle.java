package com.app.feature.photo.camera;

/** A screen that hosts a camera preview. */
public interface CameraLifecycle {
}
