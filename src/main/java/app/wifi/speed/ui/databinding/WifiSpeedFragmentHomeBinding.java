/*
 * Holds the views of the home fragment's layout: three recycler lists, an empty view and a content
 * frame. Each is looked up by id once, when the binding is built. inflate returns the binding that
 * DataBindingUtil makes for that layout.
 */
package app.wifi.speed.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellafen.vest.speedwifi.R;

/** Binding of layout/wifi_speed_fragment_home. */
public class WifiSpeedFragmentHomeBinding extends ViewDataBinding {
    public final RecyclerView homeRecycler;

    public final RecyclerView bizRecycler;

    public final RecyclerView jumpRecycler;

    public final View emptyView;

    public final FrameLayout contentLayout;

    public WifiSpeedFragmentHomeBinding(DataBindingComponent component, View root) {
        // The 0 given to the base is the count of observed local fields, and this binding observes
        // none.
        super(component, root, 0);
        // findViewById returns null for an id the layout lacks, so any of these fields is null if
        // the layout and the ids drift apart.
        homeRecycler = root.findViewById(R.id.home_recycler);
        bizRecycler = root.findViewById(R.id.biz_recycler);
        jumpRecycler = root.findViewById(R.id.jump_recycler);
        emptyView = root.findViewById(R.id.empty_view);
        contentLayout = root.findViewById(R.id.content_layout);
    }

    public static WifiSpeedFragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_speed_fragment_home, parent, attachToParent);
    }
}
