/*
 * Data-binding mapper for the scenes module's three landing layouts. It checks the root tag
 * against LAYOUTS in the same way as the Wi-Fi module's mapper before building a binding.
 * Multi-root views give null.
 */
package com.vellafen.sceneslib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import com.app.scenes.R;
import com.app.scenes.databinding.CardsBinding;
import com.app.scenes.databinding.LandingBinding;
import com.app.scenes.databinding.SpeedBinding;

/** The scenes module's data-binding mapper: the landing page's layouts by layout id and by root tag. */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final HashMap<String, Integer> LAYOUTS = new HashMap<>();

    static {
        LAYOUTS.put("layout/scenes_fragment_landing_0", R.layout.scenes_fragment_landing);
        LAYOUTS.put("layout/scenes_fragment_landing_content_card_0", R.layout.scenes_fragment_landing_content_card);
        LAYOUTS.put("layout/scenes_fragment_landing_content_speed_0", R.layout.scenes_fragment_landing_content_speed);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (!LAYOUTS.containsValue(layoutId)) {
            return null;
        }
        Object tag = view.getTag();
        // The view's tag must map to this same id; a missing or mismatched tag throws.
        if (tag == null || !Integer.valueOf(layoutId).equals(LAYOUTS.get(tag))) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.scenes_fragment_landing) {
            return new LandingBinding(component, view);
        }
        if (layoutId == R.layout.scenes_fragment_landing_content_card) {
            return new CardsBinding(component, view);
        }
        // After the map check, only the three mapped ids remain, so any id that is neither landing
        // nor card is the speed layout's.
        return new SpeedBinding(component, view);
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
