/*
 * Turns WiFi menu events into WifiStateActions calls. A connection click is reported according to
 * connected state, and a menu item id selects a rescan, the WiFi settings, or forgetting the
 * connected network.
 */
package app.wifi.menu;

import kotlin.jvm.internal.Intrinsics;

import com.app.tools.wifi.bean.MenuItem;
import app.wifi.data.model.entity.WifiInfo;
import app.wifi.ui.menu.state.WifiStateActions;

/**
 * WifiMenu页面的导航和事件处理
 */
public final class  WifiMenuNavigator {
    public static final WifiMenuNavigator INSTANCE = new  WifiMenuNavigator();

    /**
     * 处理WiFi连接状态
     */
    public final void handleWifiConnection(WifiInfo wifiInfo) {
        // wifiInfo must be non-null, and a null throws before anything is reported.
        Intrinsics.checkNotNullParameter(wifiInfo, "wifiInfo");
        if (wifiInfo.isConnected()) {
            WifiStateActions.INSTANCE.reportConnectedClick();
        } else {
            WifiStateActions.INSTANCE.reportDisconnectedClick();
        }
    }

    /**
     * 处理菜单项选中
     */
    public final void handleMenuItem(MenuItem menu, boolean longPressed) {
        Intrinsics.checkNotNullParameter(menu, "menu");

        // Any id other than these three matches no case and does nothing.
        switch (menu.getId()) {
            case 1005:
                WifiStateActions.INSTANCE.rescan();
                break;
            case 1006:
                WifiStateActions.INSTANCE.openWifiSettings();
                break;
            case 1007:
                WifiStateActions.INSTANCE.forgetConnectedNetwork();
                break;
        }
    }

}
