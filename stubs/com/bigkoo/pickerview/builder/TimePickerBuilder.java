/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1.x, not served): the
 * members the calendar calls. Its wheels are NumberPickers found in the caller's custom layout.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Builds a year / month / day picker from a custom layout that holds a LinearLayout "timepicker"
 * with the NumberPickers "year", "month" and "day".
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int textSize = 18;
    public float lineSpacing = 1.6f;
    public int visibleCount = 7;
    public int layoutRes;
    public CustomListener customListener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** The wheels' text size, in sp. */
    public TimePickerBuilder setContentTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** The height of a wheel row, in text heights. */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    /** How many rows the wheels are high. */
    public TimePickerBuilder setItemVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
