/*
 * Binds one Wi-Fi menu entry: setting item writes its name and icon to the row's views straight
 * away.
 */
package com.app.tools.wifi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tools.wifi.R;
import com.app.tools.wifi.bean.MenuItem;

/** Binding of layout/wifi_item_menu: a Wi-Fi menu entry's icon and name. */
public class WifiItemMenuBinding extends ViewDataBinding {
    public final ImageView menuIconIv;

    public final TextView menuNameTv;

    private MenuItem item;

    public WifiItemMenuBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        menuIconIv = root.findViewById(R.id.menu_icon_iv);
        menuNameTv = root.findViewById(R.id.menu_name_tv);
    }

    public void setItem(MenuItem item) {
        this.item = item;
        // A null item clears the name and, through resource 0, the icon, so a reused row shows
        // nothing stale.
        menuNameTv.setText(item != null ? item.getName() : null);
        menuIconIv.setImageResource(item != null ? item.getIconRes() : 0);
    }

    public MenuItem getItem() {
        return item;
    }
}
