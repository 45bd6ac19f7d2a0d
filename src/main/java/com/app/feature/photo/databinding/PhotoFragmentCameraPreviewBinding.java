/*
 * Looks up the camera screen's views once by id, so the fragment reaches them as final fields
 * instead of searching the view tree each time.
 */
package com.app.feature.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.feature.photo.R;

/** Binding of layout/photo_fragment_camera_preview, the camera screen. */
public class PhotoFragmentCameraPreviewBinding extends ViewDataBinding {
    public final TextView title;

    public final View btnBack;

    public final View splashLight;

    public final View cameraSwitchButton;

    public final View galleryButton;

    public final View cameraCaptureButton;

    public final View beautyButton;

    public final SeekBar beautySeek;

    public final ViewGroup previewContainer;

    public PhotoFragmentCameraPreviewBinding(Object component, View root) {
        super(component, root, 0);
        // findViewById returns null for an id the layout lacks, so a field is null whenever the
        // layout and these ids disagree.
        title = root.findViewById(R.id.title);
        btnBack = root.findViewById(R.id.btn_back);
        splashLight = root.findViewById(R.id.splash_light);
        cameraSwitchButton = root.findViewById(R.id.camera_switch_button);
        galleryButton = root.findViewById(R.id.gallery_button);
        cameraCaptureButton = root.findViewById(R.id.camera_capture_button);
        beautyButton = root.findViewById(R.id.beauty_button);
        beautySeek = root.findViewById(R.id.beauty_seek);
        previewContainer = root.findViewById(R.id.preview_container);
    }

    public static PhotoFragmentCameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // parent without adding it. The root is added by hand only when asked, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.photo_fragment_camera_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PhotoFragmentCameraPreviewBinding(null, root);
    }
}
