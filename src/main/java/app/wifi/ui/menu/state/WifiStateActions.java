/*
 * A stateless singleton. Each action fetches the application context or WifiManager on every call.
 * Two methods only report click events. The others ask WifiManager to scan or to remove a network,
 * or start the system Wi-Fi settings screen.
 */
package app.wifi.ui.menu.state;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import app.common.base.lib.runtime.holder.AppContextHolder;
import app.sdk.core.boot.EventReporter;

/**
 * What the Wi-Fi menu does on the device's Wi-Fi: reports the state of a tapped network, rescans
 * (1005), opens the system's Wi-Fi settings (1006) and forgets the connected network (1007).
 */
public final class WifiStateActions {

    public static final WifiStateActions INSTANCE = new WifiStateActions();

    private WifiStateActions() {
    }

    private static WifiManager wifiManager() {
        return (WifiManager) AppContextHolder.appContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void reportConnectedClick() {
        EventReporter.report("wifi_click_connected");
    }

    public void reportDisconnectedClick() {
        EventReporter.report("wifi_click_disconnected");
    }

    public void rescan() {
        wifiManager().startScan();
    }

    public void openWifiSettings() {
        Context context = AppContextHolder.appContext();
        // The application context is not an activity, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK to launch the settings screen from it.
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void forgetConnectedNetwork() {
        WifiManager wifiManager = wifiManager();
        // Removes whatever network id the current connection reports. With no connection, WifiInfo
        // reports -1.
        wifiManager.removeNetwork(wifiManager.getConnectionInfo().getNetworkId());
    }
}
