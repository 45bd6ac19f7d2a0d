/*
 * Gives the Wi-Fi menu dialog typed handles on its name, state, grid and cancel views, plus a
 * wifiInfo variable whose setter writes the network's name and state text straight into the views.
 * inflate goes through DataBindingUtil, so the layout must be a data binding layout that maps to
 * this class.
 */
package com.app.tools.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tools.wifi.R;

import app.wifi.data.model.entity.WifiInfo;

/** Binding of layout/wifi_dialog_menu: the network's name and state over the menu grid. */
public class WifiDialogMenuBinding extends ViewDataBinding {
    public final TextView menuSsidTv;

    public final TextView menuStateTv;

    public final RecyclerView menuRecycler;

    public final Button menuCancelTv;

    /**
     * Kept only so getWifiInfo can return what was last set.
     */
    private WifiInfo wifiInfo;

    public WifiDialogMenuBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        menuSsidTv = root.findViewById(R.id.menu_ssid_tv);
        menuStateTv = root.findViewById(R.id.menu_state_tv);
        menuRecycler = root.findViewById(R.id.menu_recycler);
        menuCancelTv = root.findViewById(R.id.menu_cancel_tv);
    }

    public void setWifiInfo(WifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
        // A null info clears the name.
        menuSsidTv.setText(wifiInfo != null ? wifiInfo.getSsid() : null);
        // Connected wins over locked, and locked over open; a null info gives 0, meaning no state.
        // A network that is both connected and locked shows the connected text.
        int state = wifiInfo == null ? 0 : wifiInfo.isConnected() ? R.string.wifi_state_connected
                : wifiInfo.isLocked() ? R.string.wifi_state_locked : R.string.wifi_state_open;
        // 0 clears the text instead of looking up a resource that does not exist.
        menuStateTv.setText(state != 0 ? getRoot().getContext().getString(state) : null);
    }

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public static WifiDialogMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_menu, parent, attachToParent);
    }
}
