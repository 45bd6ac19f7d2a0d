/*
 * Handles tab selections from a TabLayout. Each selection is written to CamLog and counted through
 * AnalyticsTracker. For a non-null tab, it is also sent to EventReporter with the tab text under
 * "from". Unselect and reselect do nothing, so tapping the current tab again is not counted.
 */
package com.mc.cpyr.molule_change_background.view.fragment;

import com.google.android.material.tabs.TabLayout;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.magic.log.CamLog;
import app.face.effect.store.AnalyticsTracker;
import app.sdk.core.boot.EventReporter;

public final class BgTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab argument may be null, so the position and text are logged in a null-safe way.
        CamLog.INSTANCE.logger()
                .debug(new StringBuilder().append("当前的tab select = ")
                .append(tab != null ? Integer.valueOf(tab.getPosition()) : null).append(", text = ")
                .append(String.valueOf(tab != null ? tab.getText() : null)).toString());
        // Counted for every selection, a null tab included, unlike the EventReporter event below.
        AnalyticsTracker.INSTANCE.trackBackgroundFlowTabClick();
        if (tab != null) {
            // The event needs tab data, so it is sent only for a non-null tab. Null text is
            // reported as the string "null".
            EventReporter.report("Z_backgroud_flow_tab_click",
                    MapsKt.mapOf(TuplesKt.to("from", String.valueOf(tab.getText()))));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
