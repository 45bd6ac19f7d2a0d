/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1.x, not served): the
 * members the calendar calls. Its wheels are NumberPickers found in the caller's custom layout.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** One wheel of options; returnData hands the chosen position to the listener. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker options1;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener);
        listener = builder.listener;
        options1 = contentView.findViewById(R.id.options1);
        options1.setWrapSelectorWheel(false);
    }

    public void setPicker(List<T> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        options1.setDisplayedValues(null);
        options1.setMinValue(0);
        options1.setMaxValue(Math.max(0, labels.length - 1));
        options1.setDisplayedValues(labels.length > 0 ? labels : null);
    }

    public void returnData() {
        listener.onOptionsSelect(options1.getValue(), 0, 0, contentView);
    }
}
