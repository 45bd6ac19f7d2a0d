/*
 * Binds the wallpaper screen: tabs, a pager, a loading spinner and tip, and the net-error block.
 * inflate builds the binding by hand from a plain inflate, not through DataBindingUtil, and passes
 * no binding component.
 */
package com.app.core.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.modules.wallpaper.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout/wallpaper_fragment_main. */
public class WallpaperFragmentMainBinding extends ViewDataBinding {
    public final LayoutNetErrorBinding layoutNetError;

    public final ViewPager2 wallpaperViewPager;

    public final TabLayout wallpaperTab;

    public final ProgressBar wallpaperLoading;

    public final TextView wallpaperLoadingTip;

    public final LinearLayout llNetError;

    public WallpaperFragmentMainBinding(Object component, View root) {
        super(component, root, 0);
        // The included block gets its own binding, built from its root view. If this layout lacks
        // that id, the nested binding is handed a null root.
        layoutNetError = new LayoutNetErrorBinding(component, root.findViewById(R.id.layout_net_error));
        wallpaperViewPager = root.findViewById(R.id.wallpaper_view_pager);
        wallpaperTab = root.findViewById(R.id.wallpaper_tab);
        wallpaperLoading = root.findViewById(R.id.wallpaper_loading);
        wallpaperLoadingTip = root.findViewById(R.id.wallpaper_loading_tip);
        llNetError = root.findViewById(R.id.ll_net_error);
    }

    public static WallpaperFragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached first and adds the root to parent only when asked, so parent may be
        // null when attachToParent is false.
        View root = inflater.inflate(R.layout.wallpaper_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WallpaperFragmentMainBinding(null, root);
    }
}
