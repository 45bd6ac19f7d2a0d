/*
 * Holds the views of the Wi-Fi header layout: a state label, the network list and the
 * pull-to-refresh layout around it. Each is looked up by id once, when the binding is built.
 * inflate returns the binding that DataBindingUtil makes for that layout.
 */
package app.wifi.speed.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.vest.speedwifi.R;
import com.vellafen.widget.refreshlayout.XSwipeRefreshLayout;

/** Binding of layout/wifi_speed_fragment_wifi_header. */
public class WifiSpeedFragmentWifiHeaderBinding extends ViewDataBinding {
    public final TextView wifiStateTv;

    public final RecyclerView wifiRecycler;

    public final XSwipeRefreshLayout wifiRefreshLayout;

    public WifiSpeedFragmentWifiHeaderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        wifiStateTv = root.findViewById(R.id.wifi_state_tv);
        wifiRecycler = root.findViewById(R.id.wifi_recycler);
        wifiRefreshLayout = root.findViewById(R.id.wifi_refresh_layout);
    }

    /**
     * attachToParent true adds the root to parent at once; pass false when a RecyclerView or a
     * fragment attaches the view itself.
     */
    public static WifiSpeedFragmentWifiHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_speed_fragment_wifi_header, parent, attachToParent);
    }
}
