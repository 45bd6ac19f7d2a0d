/*
 * Robolectric tests of the dialogs that open from a tap on a row of the home's Wi-Fi list. Before
 * each test, HomeNet is open and connected (row 0), Cafe is open (row 1) and Office is WPA2-locked
 * (row 2). The tests find each dialog by its fragment tag and wait with settle until it has a view
 * (dialog) or is gone (closed). configured and deviceJoins read and fake WifiManager's saved
 * networks and connection, and supplicantError broadcasts an authentication failure. Every tap
 * goes through later first so that a repeated tap is not dropped as a double tap.
 */
package com.vellafen.vest.speedwifi.ui;

import static com.vellafen.vest.speedwifi.ui.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.module.speed.home.HomeContentFragment;
import com.vellafen.vest.speedwifi.MainActivity;
import com.vellafen.vest.speedwifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.wifi.menu.WifiMenuHelper;

/** The Wi-Fi dialogs, each started from a network of the home's Wi-Fi list. */
@RunWith(RobolectricTestRunner.class)
public class WifiDialogsTest {

    private List<String> events;
    private MainActivity activity;

    @Before
    public void start() {
        events = trackEvents();
        // The rows come out in this order, as HomeScreenTest also shows: the connected network
        // first, then Office as the weakest and locked.
        networks("HomeNet", "HomeNet:[ESS]:-50", "Cafe:[ESS]:-60", "Office:[WPA2-PSK-CCMP][ESS]:-70");
        activity = startHome();
    }

    /** Past the debounce of a second tap on the same view. */
    private static void later() {
        // Idles only the main looper, moving virtual time on 600 ms. Nothing is laid out, so any
        // view reads that follow are expected to go through settle.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    private void tapNetwork(int row) {
        later();
        // The list fragment is looked up again on every tap, since the test may have changed the
        // screen in between.
        HomeContentFragment list = (HomeContentFragment) home(activity).getChildFragmentManager().findFragmentById(R.id.content_layout);
        list.getBinding().wifiRecycler.getChildAt(row).performClick();
    }

    private View dialog(String tag) {
        settle(activity, () -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // A DialogFragment can already be found by its tag before its view is created. Waiting
            // for getView keeps the findViewById calls on the result from hitting null.
            return d != null && d.getView() != null;
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private void closed(String tag) {
        // A dismissal is also committed as a transaction, so the tag disappears only after the
        // looper runs.
        settle(activity, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /** The newest configuration of the network, or -1. */
    private int configured(String ssid) {
        int id = -1;
        for (WifiConfiguration c : wifi().getConfiguredNetworks()) {
            // Configured SSIDs are stored quoted. The loop keeps the last match, so the id is that
            // of the match listed last; with no match the result is -1.
            if (c.SSID.equals("\"" + ssid + "\"")) id = c.networkId;
        }
        return id;
    }

    /** The device reports the configured network as its connection. */
    private void deviceJoins(String ssid) {
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // Uses the configured id, so the connection is the configuration that the app may later
        // remove or compare against.
        shadowOf(info).setNetworkId(configured(ssid));
        shadowOf(wifi()).setConnectionInfo(info);
    }

    private void supplicantError() {
        // ERROR_AUTHENTICATING is the wrong-password failure that the password dialog reacts to.
        activity.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
    }

    @Test
    public void connectedNetworkOpensItsMenuWhoseEntriesActOnIt() {
        // Only the connected network opens the menu. Its tap reports wifi_click_connected before
        // the menu reports wifi_menu_show.
        tapNetwork(0);
        View menu = dialog("WifiMenuDialogFragment");
        RecyclerView grid = menu.findViewById(R.id.menu_recycler);
        // The entries checked below are speed test at index 0, details at 1, report at 2 and
        // forget at 6.
        assertEquals(list("网络测速", "WiFi详情", "举报钓鱼WiFi", "安全检测", "刷新列表", "WLAN设置", "忘记网络"), column(grid, R.id.menu_name_tv));
        assertEquals(list("wifi_click_connected", "wifi_menu_show"), events);

        // No scene for the speed test: the menu stays.
        grid.getChildAt(0).performClick();
        // A condition that is already true makes settle run exactly one looper and layout round.
        settle(activity, () -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("WifiMenuDialogFragment") != null);

        // Forget the network: the device drops it and the menu closes.
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"HomeNet\"";
        // Forgetting needs a saved configuration that is also the current connection; deviceJoins
        // gives the connection that configuration's id.
        wifi().addNetwork(home);
        deviceJoins("HomeNet");
        grid.getChildAt(6).performClick();
        closed("WifiMenuDialogFragment");
        assertTrue(wifi().getConfiguredNetworks().isEmpty());

        // Details: no class declares /wifi/fragment/detail, so nothing opens, yet the menu closes.
        tapNetwork(0);
        ((RecyclerView) dialog("WifiMenuDialogFragment").findViewById(R.id.menu_recycler)).getChildAt(1).performClick();
        closed("WifiMenuDialogFragment");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tapNetwork(0);
        dialog("WifiMenuDialogFragment").findViewById(R.id.menu_cancel_tv).performClick();
        closed("WifiMenuDialogFragment");
        // Only the last event is checked, since the earlier taps also reported events.
        assertEquals("wifi_menu_cancel", events.get(events.size() - 1));
    }

    @Test
    public void reportAsksFirstThenRunsTheCallersBlock() {
        tapNetwork(0);
        ((RecyclerView) dialog("WifiMenuDialogFragment").findViewById(R.id.menu_recycler)).getChildAt(2).performClick();
        View report = dialog("CommonDialogFragment");
        assertEquals("确定要举报 HomeNet 为钓鱼WiFi吗", ((TextView) report.findViewById(R.id.common_message_tv)).getText().toString());
        report.findViewById(R.id.common_positive_btn).performClick();
        closed("CommonDialogFragment");
        // The report toast appears only after the positive button is pressed, with the same SSID
        // as the question.
        assertEquals("已举报 HomeNet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openNetworkConnectsWithoutPassword() {
        tapNetwork(1);
        // An open network skips the password and goes straight to ConnectingDialog, whose text
        // names the SSID.
        assertEquals("正在连接 Cafe…", ((TextView) dialog("ConnectingDialog").findViewById(R.id.connecting_tv)).getText().toString());
        // A tap on a network that is not connected reports only wifi_click_disconnected, with no
        // menu event.
        assertEquals(list("wifi_click_disconnected"), events);
        WifiConfiguration config = wifi().getConfiguredNetworks().get(0);
        // The saved configuration for an open network has no key management (KeyMgmt.NONE).
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        closed("ConnectingDialog");
        // ConnectingDialog closes without being touched, and the connection then carries Cafe's
        // configuration id.
        assertEquals(configured("Cafe"), wifi().getConnectionInfo().getNetworkId());
    }

    @Test
    public void lockedNetworkAsksForItsPasswordUntilItConnects() {
        tapNetwork(2);
        View view = dialog("InputPasswordDialog");
        EditText password = view.findViewById(R.id.input_password_name_et);
        View confirm = view.findViewById(R.id.input_password_confirm_tv);
        TextView tip = view.findViewById(R.id.input_password_tip_tv);

        // Sets a known starting state so the two toggles can be checked from hidden to shown and
        // back.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        view.findViewById(R.id.input_password_show_iv).performClick();
        assertEquals(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        // Both taps hit the same view, so virtual time moves past the debounce between them.
        later();
        view.findViewById(R.id.input_password_show_iv).performClick();
        assertEquals(PasswordTransformationMethod.getInstance(), password.getTransformationMethod());

        password.setText("1234567");
        // Confirm is enabled only from 8 characters up: 7 leaves it disabled and 8 enables it, the
        // WPA minimum length for a passphrase.
        assertFalse(confirm.isEnabled());
        password.setText("12345678");
        assertTrue(confirm.isEnabled());

        later();
        confirm.performClick();
        dialog("ConnectingDialog");
        // The passphrase is saved quoted, as WPA keys given in text form are.
        assertEquals("\"12345678\"", wifi().getConfiguredNetworks().get(0).preSharedKey);
        // The device stays on its network until the dialog gives up.
        networks("HomeNet");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16));
        closed("ConnectingDialog");
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("连接超时", tip.getText().toString());

        later();
        confirm.performClick();
        dialog("ConnectingDialog");
        // The authentication failure ends the second attempt early, and the tip changes to the
        // failure text.
        supplicantError();
        closed("ConnectingDialog");
        assertEquals("连接失败", tip.getText().toString());

        later();
        // Nothing interferes with the third attempt: both dialogs close and the device reports
        // Office's configuration.
        confirm.performClick();
        closed("ConnectingDialog");
        closed("InputPasswordDialog");
        assertEquals(configured("Office"), wifi().getConnectionInfo().getNetworkId());
    }

    @Test
    public void passwordCancelClosesAndNoNetworkIsRefused() {
        tapNetwork(2);
        dialog("InputPasswordDialog").findViewById(R.id.input_password_cancel_tv).performClick();
        closed("InputPasswordDialog");
        assertTrue(events.contains("wifi_input_password_cancel"));

        // A null network is refused before any connection attempt, with a toast.
        assertFalse(WifiMenuHelper.INSTANCE.connectWifi(activity, null));
        assertEquals("wifi信息不能为空", ShadowToast.getTextOfLatestToast());
    }
}
