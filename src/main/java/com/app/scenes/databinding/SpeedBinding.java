/*
 * The speed layout's root is the list itself, so the root is cast rather than looked up.
 */
package com.app.scenes.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout/scenes_fragment_landing_content_speed: the list. */
public class SpeedBinding extends ViewDataBinding {
    public final RecyclerView speedRecycler;

    public SpeedBinding(Object component, View root) {
        super(component, root, 0);
        // Any other root type throws ClassCastException.
        speedRecycler = (RecyclerView) root;
    }
}
