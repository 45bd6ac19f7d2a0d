/*
 * Holds the magic camera home's views, found by id, including a nested binding for the included
 * header. inflate builds the layout by hand instead of through DataBindingUtil, so no mapper or
 * tag check is involved.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.module_magic_camera.R;

/** Binding of layout/magic_fragment_main, the magic camera home. */
public class MagicFragmentMainBinding extends ViewDataBinding {
    public final MagicIncludeCameraHeadBinding magicCameraInc;

    public final AppBarLayout appBarLayout;

    public final LinearLayout llInclude;

    public final View magicCameraHomeGoTop;

    public final ViewPager2 magicCameraHomeViewPager;

    public final TabLayout magicCameraHomeTabLayout;

    public final View magicCameraHomeLoading;

    public final View magicCameraHomeLoadTip;

    /**
     * The component is passed through to ViewDataBinding, and every caller here passes null; the 0
     * means no local fields are observed.
     */
    public MagicFragmentMainBinding(Object component, View root) {
        super(component, root, 0);
        // The included header is wrapped by MagicIncludeCameraHeadBinding.bind on the view found
        // under that id, and its views are then reached through magicCameraInc.
        magicCameraInc = MagicIncludeCameraHeadBinding.bind(root.findViewById(R.id.magic_camera_inc));
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        llInclude = root.findViewById(R.id.ll_include);
        magicCameraHomeGoTop = root.findViewById(R.id.magic_camera_home_go_top);
        magicCameraHomeViewPager = root.findViewById(R.id.magic_camera_home_view_pager);
        magicCameraHomeTabLayout = root.findViewById(R.id.magic_camera_home_tab_layout);
        magicCameraHomeLoading = root.findViewById(R.id.magic_camera_home_loading);
        magicCameraHomeLoadTip = root.findViewById(R.id.magic_camera_home_load_tip);
    }

    public static MagicFragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added afterwards, because inflating with attach
        // set to true would return the parent, not the layout's own root that the binding needs.
        View root = inflater.inflate(R.layout.magic_fragment_main, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return new MagicFragmentMainBinding(null, root);
    }
}
