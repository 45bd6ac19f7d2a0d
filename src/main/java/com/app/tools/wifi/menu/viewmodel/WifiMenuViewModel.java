/*
 * Dispatches on the entry's id. Connect, detail and report return whatever the helper reports,
 * while the refresh, settings and forget entries go to the navigator and always count as handled.
 */
package com.app.tools.wifi.menu.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.app.tools.wifi.bean.MenuItem;

import app.feature.common.lib.helper.ToastHelper;
import app.wifi.data.model.entity.WifiInfo;
import app.wifi.menu.WifiMenuHelper;
import app.wifi.menu.WifiMenuNavigator;
import kotlin.Unit;

/**
 * Acts on a network for a tapped Wi-Fi menu entry; true when the entry was handled and the menu may
 * close. Speed test (1000) and security check (1004) have no scene in this code and give false.
 */
public class WifiMenuViewModel extends ViewModel {

    public boolean handleMenuItem(FragmentActivity activity, MenuItem menuItem, WifiInfo wifiInfo) {
        switch (menuItem.getId()) {
            case 1008:
                return WifiMenuHelper.INSTANCE.connectWifi(activity, wifiInfo);
            case 1002:
                return WifiMenuHelper.INSTANCE.navigateToDetail(activity, wifiInfo);
            case 1003:
                // The callback shows a toast with the reported network's SSID; returning
                // Unit.INSTANCE satisfies the Kotlin function type.
                return WifiMenuHelper.INSTANCE.showReportDialog(activity, wifiInfo, reported -> {
                    ToastHelper.show("已举报 " + reported.getSsid());
                    return Unit.INSTANCE;
                });
            case 1005:
            case 1006:
            case 1007:
                // All three entries share one navigator call, which gets the entry and false; its
                // outcome is not checked, so these always return true.
                WifiMenuNavigator.INSTANCE.handleMenuItem(menuItem, false);
                return true;
            default:
                return false;
        }
    }
}
