/*
 * Holds the icon, name and description views of one home-menu row, each found by id when the
 * binding is built. The binding keeps no entry of its own, so whatever fills the row sets these
 * views directly.
 */
package app.wifi.speed.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellafen.vest.speedwifi.R;

/** Binding of layout/wifi_speed_item_menu_home. */
public class WifiSpeedItemMenuHomeBinding extends ViewDataBinding {
    public final ImageView menuIv;

    public final TextView menuNameTv;

    public final TextView menuDescTv;

    public WifiSpeedItemMenuHomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        menuIv = root.findViewById(R.id.menu_iv);
        menuNameTv = root.findViewById(R.id.menu_name_tv);
        menuDescTv = root.findViewById(R.id.menu_desc_tv);
    }

    /**
     * Inflates the row layout through DataBindingUtil. Inside a RecyclerView adapter pass false
     * for attachToParent, because the RecyclerView attaches rows itself.
     */
    public static WifiSpeedItemMenuHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_speed_item_menu_home, parent, attachToParent);
    }
}
