/*
 * Binds an already inflated title bar whose root is a LinearLayout holding the toolbar; bind is
 * the only factory, so this binding never inflates anything itself.
 */
package com.app.scenes.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.app.scenes.R;

/** Binding of layout/scenes_layout_title, a page's title bar: the bar itself and its toolbar. */
public class ScenesLayoutTitleBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;

    public final Toolbar toolbar;

    public ScenesLayoutTitleBinding(Object component, View root) {
        super(component, root, 0);
        // The root is the bar itself; a root of any other type throws ClassCastException.
        headerLayout = (LinearLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static ScenesLayoutTitleBinding bind(View root) {
        return new ScenesLayoutTitleBinding(null, root);
    }
}
