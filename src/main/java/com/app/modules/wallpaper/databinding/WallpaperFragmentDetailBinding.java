/*
 * Gives the wallpaper preview screen typed handles on its list, title, buttons and group view,
 * each found by id once at construction; inflate builds the layout and the binding together.
 */
package com.app.modules.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.modules.wallpaper.R;

/** Binding of layout/wallpaper_fragment_detail. */
public class WallpaperFragmentDetailBinding extends ViewDataBinding {
    public final RecyclerView imageRecycleView;

    public final TextView title;

    /**
     * Typed as a TextView rather than a plain View, so callers can change its label.
     */
    public final TextView btnAdUnlock;

    public final View btnBack;

    public final View btnArrLeft;

    public final View btnArrRight;

    public final View wallpaperMlGroup;

    public WallpaperFragmentDetailBinding(Object component, View root) {
        // Passing 0 declares no observed fields to the base class.
        super(component, root, 0);
        imageRecycleView = root.findViewById(R.id.image_recycle_view);
        title = root.findViewById(R.id.title);
        btnAdUnlock = root.findViewById(R.id.btn_ad_unlock);
        btnBack = root.findViewById(R.id.btn_back);
        btnArrLeft = root.findViewById(R.id.btn_arr_left);
        btnArrRight = root.findViewById(R.id.btn_arr_right);
        wallpaperMlGroup = root.findViewById(R.id.wallpaper_ml_group);
    }

    public static WallpaperFragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the root joins parent only through the addView below when
        // attachToParent is true, so false leaves parent untouched and it only supplies layout
        // params.
        View root = inflater.inflate(R.layout.wallpaper_fragment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WallpaperFragmentDetailBinding(null, root);
    }
}
