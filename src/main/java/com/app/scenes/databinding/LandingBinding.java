/*
 * Splits the landing layout into its title bar, header and content containers, each found by id
 * once at construction.
 */
package com.app.scenes.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.app.scenes.R;

/** Binding of layout/scenes_fragment_landing: the title bar, the header and the content area. */
public class LandingBinding extends ViewDataBinding {
    public final ScenesLayoutTitleBinding titleLayout;

    public final ViewGroup headerLayout;

    public final ViewGroup contentLayout;

    public LandingBinding(Object component, View root) {
        super(component, root, 0);
        // The included title bar is wrapped in its own binding so its toolbar is reachable as
        // titleLayout.toolbar.
        titleLayout = ScenesLayoutTitleBinding.bind(root.findViewById(R.id.title_layout));
        headerLayout = root.findViewById(R.id.header_layout);
        contentLayout = root.findViewById(R.id.content_layout);
    }
}
