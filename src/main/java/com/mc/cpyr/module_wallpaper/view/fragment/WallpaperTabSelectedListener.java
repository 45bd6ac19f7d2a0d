/*
 * On tab selection, logs the position and text, records a tracker event and, for a non-null tab,
 * reports a click event whose "from" value is the tab text; unselect and reselect do nothing.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import com.google.android.material.tabs.TabLayout;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.magic.log.CamLog;
import app.face.effect.store.AnalyticsTracker;
import app.sdk.core.boot.EventReporter;

public final class WallpaperTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // String.valueOf makes a null tab or null text log as "null".
        CamLog.INSTANCE.logger().d("当前的tab select = " + (tab != null ? Integer.valueOf(tab.getPosition()) : null) + ", text = " + String.valueOf(tab != null ? tab.getText() : null));
        AnalyticsTracker.INSTANCE.trackWallpaperFlowTabClick();
        if (tab != null) {
            // A null tab text is reported as the string "null".
            EventReporter.onEvent("Z_wallpaper_flow_tab_click", MapsKt.mapOf(TuplesKt.to("from", String.valueOf(tab.getText()))));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
