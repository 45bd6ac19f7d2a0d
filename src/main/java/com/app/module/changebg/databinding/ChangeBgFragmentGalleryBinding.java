/*
 * Finds the photo picker's views once by id and holds them as final fields for the gallery screen.
 */
package com.app.module.changebg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.module.changebg.R;

/** Binding of layout/change_bg_fragment_gallery. */
public class ChangeBgFragmentGalleryBinding extends ViewDataBinding {
    public final TextView title;

    public final View arrow;

    public final FrameLayout changeBgPhotoAd;

    public final View back;

    public final View titleLayout;

    public final View topBar;

    public final RecyclerView photoList;

    public ChangeBgFragmentGalleryBinding(Object component, View root) {
        super(component, root, 0);
        // A missing id leaves its field null, since findViewById returns null.
        title = root.findViewById(R.id.title);
        arrow = root.findViewById(R.id.arrow);
        changeBgPhotoAd = root.findViewById(R.id.change_bg_photo_ad);
        back = root.findViewById(R.id.back);
        titleLayout = root.findViewById(R.id.title_layout);
        topBar = root.findViewById(R.id.top_bar);
        photoList = root.findViewById(R.id.photo_list);
    }

    public static ChangeBgFragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent. It
        // is added only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.change_bg_fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChangeBgFragmentGalleryBinding(null, root);
    }
}
