package com.mc.cpyr.molule_change_background.view.fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import common.widget.tabs.viewpager.mediator.TabMediator;

public final class BgMainFragment$TabTitleStrategy implements TabMediator.TitleProvider {
    public final List titles;

    public BgMainFragment$TabTitleStrategy(List list) {
        this.titles = list;
    }

    @Override
    public final void configureTab(TabLayout.Tab tab, int position) {
        Intrinsics.o00o0O00(tab, "tab");
        // Uses the title at the tab's position. The titles list must cover every tab position, or
        // get throws.
        tab.setText((CharSequence) this.titles.get(position));
    }
}
