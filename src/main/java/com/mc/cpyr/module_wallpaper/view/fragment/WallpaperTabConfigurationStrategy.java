/*
 * Gives each tab the text at the same position in the title list passed in at construction;
 * TabLayoutMediator calls it once per page.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class WallpaperTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final List tabTitles;

    public WallpaperTabConfigurationStrategy(List list) {
        this.tabTitles = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // A position past the end of the list throws.
        tab.setText((CharSequence) this.tabTitles.get(position));
    }
}
