package app.wifi.speed.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellafen.vest.speedwifi.R;

/** Binding of layout/wifi_speed_fragment_wifi_header. */
public class WifiSpeedFragmentWifiHeaderBinding extends ViewDataBinding {
    public WifiSpeedFragmentWifiHeaderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public static WifiSpeedFragmentWifiHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_speed_fragment_wifi_header, parent, attachToParent);
    }
}
