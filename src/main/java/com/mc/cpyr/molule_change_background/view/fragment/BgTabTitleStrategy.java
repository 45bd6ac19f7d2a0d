/*
 * Names each tab that a TabLayoutMediator configures with the entry of titles at the tab's
 * position. Entries are cast to CharSequence, so each one must be one. The list is held by
 * reference, so edits to it show at the next configuration.
 */
package com.mc.cpyr.molule_change_background.view.fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayoutMediator;

public final class BgTabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final List titles;

    public BgTabTitleStrategy(List list) {
        this.titles = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Uses the title at the tab's position. The titles list must cover every tab position, or
        // get throws.
        tab.setText((CharSequence) this.titles.get(position));
    }
}
