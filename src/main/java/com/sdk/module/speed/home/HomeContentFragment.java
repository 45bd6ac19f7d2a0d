/*
 * Lists nearby Wi-Fi networks under a header that names the current connection. initData gets
 * WifiManager and registers a receiver for scan results and network state changes. It then shows
 * the cached results and starts a scan. Every broadcast re-runs showNetworks, which rebuilds the
 * whole list and ends any refresh. onDestroyView unregisters that receiver, so each initData pairs
 * with one onDestroyView.
 */
package com.sdk.module.speed.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.core.base.mvvm.BaseViewModel;
import com.app.core.base.mvvm.BaseVmFragment;
import com.drakeet.multitype.MultiTypeAdapter;
import com.sdk.module.speed.R;
import com.vellafen.widget.refreshlayout.XSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.wifi.adapter.WifiInfoAdapter;
import app.wifi.data.model.entity.WifiInfo;
import app.wifi.menu.WifiMenuHelper;
import app.wifi.speed.ui.databinding.WifiSpeedFragmentWifiHeaderBinding;
import lib.widget.refresh.load.adapter.LoadMoreAdapter;

/**
 * The home's content: the Wi-Fi header over the networks that the device's WifiManager reports. A
 * tap on a network connects to it through WifiMenuHelper; pulling the list down scans again, and a
 * scan has no next page to load.
 */
public class HomeContentFragment extends BaseVmFragment<WifiSpeedFragmentWifiHeaderBinding, BaseViewModel> {

    /**
     * Its WifiInfo binder is registered in the constructor, before any view exists.
     */
    private final MultiTypeAdapter wifiAdapter = new LoadMoreAdapter();

    private WifiManager wifiManager;

    /**
     * Any broadcast, scan or connection change, redraws from WifiManager's current state; the
     * intent's extras are not read.
     */
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNetworks();
        }
    };

    public HomeContentFragment() {
        WifiInfoAdapter binder = new WifiInfoAdapter();
        // requireActivity runs at click time, when the fragment is attached, not at construction.
        binder.setOnItemClickListener((view, position, item) -> WifiMenuHelper.INSTANCE.connectWifi(requireActivity(), item));
        wifiAdapter.register(WifiInfo.class, binder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wifi_speed_fragment_wifi_header;
    }

    @Override
    public void initViews() {
        getBinding().wifiRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().wifiRecycler.setAdapter(wifiAdapter);
        // The scan's broadcast shows the new networks and ends the refresh.
        getBinding().wifiRefreshLayout.setOnRefreshListener(() -> wifiManager.startScan());
        // A load-more request is answered at once with NO_MORE.
        getBinding().wifiRefreshLayout.setLoadListener(() -> getBinding().wifiRefreshLayout.setLoadState(XSwipeRefreshLayout.LoadState.NO_MORE));
    }

    @Override
    public void initData() {
        // The application context's WifiManager is used, so it isn't tied to this fragment's
        // activity. This must run before a refresh or showNetworks, as both read the field.
        wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on the fragment's context and unregistered from the same context in
        // onDestroyView.
        requireContext().registerReceiver(wifiReceiver, filter);
        // Cached results first, so the list shows something before the new scan ends.
        showNetworks();
        wifiManager.startScan();
    }

    @Override
    public void onDestroyView() {
        requireContext().unregisterReceiver(wifiReceiver);
        super.onDestroyView();
    }

    /** Shows the networks of the last scan and, in the header, the one the device is connected to. */
    public void showNetworks() {
        android.net.wifi.WifiInfo connection = wifiManager.getConnectionInfo();
        List<WifiInfo> networks = new ArrayList<>();
        WifiInfo connected = null;
        List<ScanResult> results = wifiManager.getScanResults();
        // A null result list is treated as empty: no rows, and the header shows not connected.
        for (ScanResult result : results != null ? results : new ArrayList<ScanResult>()) {
            WifiInfo info = WifiInfo.from(result, connection);
            // If several results report connected, the last one names the header. For results A, B
            // (connected) and C, the header shows B's SSID and all three are listed.
            if (info.isConnected()) {
                connected = info;
            }
            networks.add(info);
        }
        getBinding().wifiStateTv.setText(connected != null
                ? getString(R.string.wifi_header_connected, connected.getSsid())
                : getString(R.string.wifi_header_not_connected));
        // setItems replaces the list and notifyDataSetChanged redraws every row, since rows aren't
        // diffed.
        wifiAdapter.setItems(networks);
        wifiAdapter.notifyDataSetChanged();
        // Stops the pull spinner whatever triggered the update, including the broadcast that
        // answers a pull.
        getBinding().wifiRefreshLayout.setRefreshing(false);
    }
}
