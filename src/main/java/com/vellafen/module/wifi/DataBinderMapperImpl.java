/*
 * Lets Android data binding create binding classes for this module's four layouts. LAYOUTS maps
 * each layout's root tag to its id. getDataBinder checks that the view's tag names that same
 * layout, then builds the matching binding. getLayoutId turns a tag back into an id. Multi-root
 * views are not handled and give null.
 */
package com.vellafen.module.wifi;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import com.example.module.wifi.R;
import com.example.module.wifi.databinding.WifiItemWifiInfoBinding;
import com.app.tools.wifi.databinding.WifiDialogMenuBinding;
import com.app.tools.wifi.databinding.WifiItemMenuBinding;
import app.wifi.feature.menu.databinding.WifiDialogInputPasswordBinding;

/** The Wi-Fi module's data-binding mapper: its layouts by layout id and by root tag. */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Filled once in the static block; the keys are tags of the form layout/<name>_0.
     */
    private static final HashMap<String, Integer> LAYOUTS = new HashMap<>();

    static {
        LAYOUTS.put("layout/wifi_item_wifi_info_0", R.layout.wifi_item_wifi_info);
        LAYOUTS.put("layout/wifi_item_menu_0", R.layout.wifi_item_menu);
        LAYOUTS.put("layout/wifi_dialog_menu_0", R.layout.wifi_dialog_menu);
        LAYOUTS.put("layout/wifi_dialog_input_password_0", R.layout.wifi_dialog_input_password);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that is not in the map gives null before the tag is read.
        if (!LAYOUTS.containsValue(layoutId)) {
            return null;
        }
        Object tag = view.getTag();
        // The root's tag must map back to the same id. A view tagged for wifi_item_menu passed
        // with wifi_dialog_menu's id throws, and so does a missing tag.
        if (tag == null || !Integer.valueOf(layoutId).equals(LAYOUTS.get(tag))) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.wifi_item_wifi_info) {
            return new WifiItemWifiInfoBinding(component, view);
        }
        if (layoutId == R.layout.wifi_item_menu) {
            return new WifiItemMenuBinding(component, view);
        }
        if (layoutId == R.layout.wifi_dialog_menu) {
            return new WifiDialogMenuBinding(component, view);
        }
        if (layoutId == R.layout.wifi_dialog_input_password) {
            return new WifiDialogInputPasswordBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUTS.get(tag);
        // An unknown or null tag gives 0.
        return layoutId == null ? 0 : layoutId;
    }
}
