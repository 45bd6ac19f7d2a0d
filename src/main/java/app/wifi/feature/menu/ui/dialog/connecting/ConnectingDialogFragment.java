/*
 * onViewCreated registers for supplicant and network-state broadcasts and then starts the join.
 * From then on, the broadcasts and a one-second poll both test the connection while a 15-second
 * timer stands by, and whichever outcome comes first calls finish, which cancels the rest.
 * onDestroyView undoes the registration and the timers. newInstance's argument keys are the ones
 * the lifecycle methods read.
 */
package app.wifi.feature.menu.ui.dialog.connecting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.lib.core.dialog.ResultDialogFragment;
import app.wifi.data.model.entity.WifiInfo;
import app.wifi.data.network.model.ConnectState;
import app.wifi.feature.menu.R;

/**
 * Joins a network through the device's WifiManager (with the password, if one is given) and closes
 * with the ConnectState's ordinal: CONNECTED once the device reports the network as its connection,
 * ERROR_AUTHENTICATING when the supplicant rejects the password, ERROR_TIMEOUT when neither comes in
 * time. A network the WifiManager won't take closes it with no result.
 */
public final class ConnectingDialogFragment extends ResultDialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * Milliseconds from the join request to the ERROR_TIMEOUT result.
     */
    public static final long TIMEOUT = 15_000L;

    private static final long CHECK_INTERVAL = 1_000L;

    /**
     * A main-looper handler, so the poll and the timeout run on the same thread as the broadcasts
     * and the lifecycle calls.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WifiManager wifiManager;

    /**
     * Stays -1 until addNetwork succeeds, and -1 never counts as connected.
     */
    private int networkId = -1;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only supplicant broadcasts carry the error extra; other broadcasts read -1 and fall
            // through to a connection check.
            if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
                finish(ConnectState.ERROR_AUTHENTICATING);
            } else {
                checkConnected();
            }
        }
    };

    private final Runnable check = this::checkConnected;

    private final Runnable timeout = () -> finish(ConnectState.ERROR_TIMEOUT);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifi_dialog_connecting, container, false);
        WifiInfo wifiInfo = requireArguments().getParcelable("wifi_info");
        ((TextView) view.findViewById(R.id.connecting_tv)).setText(getString(R.string.wifi_connecting, wifiInfo.getSsid()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Not cancelable, so the dialog ends only through finish or a failed join.
        setCancelable(false);
        wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        requireContext().registerReceiver(receiver, filter);
        // A null or missing password reads as empty, which joins the network as an open one.
        connect(requireArguments().getParcelable("wifi_info"), requireArguments().getString("password", ""));
    }

    private void connect(WifiInfo wifiInfo, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + wifiInfo.getSsid() + "\"";
        if (password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        // addNetwork returns -1 when the platform refuses the configuration; in that case, or if
        // enabling fails, the dialog closes without setting a result.
        networkId = wifiManager.addNetwork(config);
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            dismissAllowingStateLoss();
            return;
        }
        wifiManager.reconnect();
        // The first poll and the timeout are both counted from this point.
        handler.postDelayed(check, CHECK_INTERVAL);
        handler.postDelayed(timeout, TIMEOUT);
    }

    private void checkConnected() {
        android.net.wifi.WifiInfo connection = wifiManager.getConnectionInfo();
        if (networkId != -1 && connection != null && connection.getNetworkId() == networkId) {
            finish(ConnectState.CONNECTED);
        } else {
            // Removing first keeps a single pending poll even when broadcasts call this between
            // polls.
            handler.removeCallbacks(check);
            handler.postDelayed(check, CHECK_INTERVAL);
        }
    }

    private void finish(ConnectState state) {
        // Clearing the handler drops the poll and the timeout, so neither can deliver a second
        // outcome after the first.
        handler.removeCallbacksAndMessages(null);
        // The ordinal is the result code: CONNECTED gives 1 and ERROR_TIMEOUT gives 3.
        setResultCode(state.ordinal());
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Stops pending callbacks and unregisters the receiver, pairing the registration made in
        // onViewCreated.
        handler.removeCallbacksAndMessages(null);
        requireContext().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    public static final class Companion {
        private Companion() {
        }

        public ResultDialogFragment newInstance(WifiInfo wifiInfo, String password) {
            ConnectingDialogFragment dialog = new ConnectingDialogFragment();
            Bundle args = new Bundle();
            // These keys are the ones that onCreateView and onViewCreated read.
            args.putParcelable("wifi_info", wifiInfo);
            args.putString("password", password);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
