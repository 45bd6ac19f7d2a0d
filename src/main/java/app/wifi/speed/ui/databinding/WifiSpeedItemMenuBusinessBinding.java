/*
 * Holds the views of one business-menu row and the entry that row shows. setItem stores the entry
 * and sets the badge's visibility in the same call, so the badge always follows the last entry
 * given. The name, description and icon are never set here.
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

import app.scenes.lib.entity.MenuBusinessItem;

import com.vellafen.vest.speedwifi.R;

/** Binding of layout/wifi_speed_item_menu_business. */
public class WifiSpeedItemMenuBusinessBinding extends ViewDataBinding {
    public final ImageView itemJumpIv;

    public final TextView itemBusinessNameTv;

    public final TextView itemBusinessDescTv;

    public final TextView itemRecommendTv;

    /**
     * Holds the last entry given to setItem, and is null until then.
     */
    private MenuBusinessItem item;

    public WifiSpeedItemMenuBusinessBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        itemJumpIv = root.findViewById(R.id.item_jump_iv);
        itemBusinessNameTv = root.findViewById(R.id.item_business_name_tv);
        itemBusinessDescTv = root.findViewById(R.id.item_business_desc_tv);
        itemRecommendTv = root.findViewById(R.id.item_recommend_tv);
    }

    /** The row's entry: a recommended one shows the badge. */
    public void setItem(MenuBusinessItem item) {
        this.item = item;
        // A null entry hides the badge, and so does one that is not recommended. GONE also frees
        // the badge's space in the row, which INVISIBLE would not.
        itemRecommendTv.setVisibility(item != null && item.isRecommended() ? View.VISIBLE : View.GONE);
    }

    public MenuBusinessItem getItem() {
        return item;
    }

    public static WifiSpeedItemMenuBusinessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_speed_item_menu_business, parent, attachToParent);
    }
}
