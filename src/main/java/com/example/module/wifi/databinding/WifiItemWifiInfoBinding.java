/*
 * Binds one Wi-Fi list row. setInfo stores the WifiInfo and writes its SSID and a state label into
 * the row's two text views, and getInfo returns the stored value.
 */
package com.example.module.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wifi.data.model.entity.WifiInfo;

import com.example.module.wifi.R;

/** Binding of layout/wifi_item_wifi_info: a network's name and its state (connected, locked, open). */
public class WifiItemWifiInfoBinding extends ViewDataBinding {
    public final ImageView itemWifiInfoIv;

    public final TextView itemWifiInfoNameTv;

    public final TextView itemWifiInfoStateTv;

    public final ImageView itemWifiInfoMoreIv;

    /**
     * Holds the last value given to setInfo; it is null before the first call or after a null is
     * passed.
     */
    private WifiInfo info;

    public WifiItemWifiInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        itemWifiInfoIv = root.findViewById(R.id.item_wifi_info_iv);
        itemWifiInfoNameTv = root.findViewById(R.id.item_wifi_info_name_tv);
        itemWifiInfoStateTv = root.findViewById(R.id.item_wifi_info_state_tv);
        itemWifiInfoMoreIv = root.findViewById(R.id.item_wifi_info_more_iv);
    }

    public void setInfo(WifiInfo info) {
        this.info = info;
        // A null info clears the name as well, so a reused row shows no old SSID.
        itemWifiInfoNameTv.setText(info != null ? info.getSsid() : null);
        // Connected is checked before locked, and locked before open, so a network that is both
        // connected and locked shows as connected. A null info gives 0, which stands for no label.
        int state = info == null ? 0 : info.isConnected() ? R.string.wifi_state_connected
                : info.isLocked() ? R.string.wifi_state_locked : R.string.wifi_state_open;
        // A 0 clears the text instead of looking up a resource; the string is read through the
        // root view's context.
        itemWifiInfoStateTv.setText(state != 0 ? getRoot().getContext().getString(state) : null);
    }

    public WifiInfo getInfo() {
        return info;
    }

    public static WifiItemWifiInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_item_wifi_info, parent, attachToParent);
    }
}
