/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1.x, not served): the
 * members the calendar calls. Its wheels are NumberPickers found in the caller's custom layout.
 */
package com.bigkoo.pickerview.view;

import android.icu.util.ChineseCalendar;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels within the builder's range, Gregorian or lunar (setLunarCalendar);
 * returnData hands the chosen day to the listener.
 */
public class TimePickerView extends BasePickerView {
    /** A lunar year's extended year in ChineseCalendar is its Gregorian year plus this. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TENS = {"初", "十", "廿", "三"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private boolean lunar;
    private boolean filling;
    /** The months (ChineseCalendar MONTH, IS_LEAP_MONTH) of the lunar year on the wheel. */
    private List<int[]> lunarMonths = new ArrayList<>();

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener);
        listener = builder.listener;
        start = builder.startDate != null ? builder.startDate : yearStart(1900);
        end = builder.endDate != null ? builder.endDate : yearStart(2100);
        View wheels = contentView.findViewById(R.id.timepicker);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                builder.context.getResources().getDisplayMetrics());
        wheels.getLayoutParams().height = (int) (textPx * builder.lineSpacing * builder.visibleCount);
        year = wheel(R.id.year, textPx);
        month = wheel(R.id.month, textPx);
        day = wheel(R.id.day, textPx);
        fill(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private NumberPicker wheel(int id, float textPx) {
        NumberPicker wheel = contentView.findViewById(id);
        wheel.setTextSize(textPx);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (!filling) fill(selected());
        });
        return wheel;
    }

    public void setDate(Calendar date) {
        fill(date);
    }

    public void setLunarCalendar(boolean lunar) {
        Calendar date = selected();
        this.lunar = lunar;
        fill(date);
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    public void returnData() {
        listener.onTimeSelect(selected().getTime(), contentView);
    }

    private void fill(Calendar date) {
        filling = true;
        if (lunar) {
            ChineseCalendar cc = new ChineseCalendar(date.getTime());
            int y = cc.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
            range(year, lunarYear(start), lunarYear(end), null);
            year.setValue(y);
            lunarMonths = lunarMonths(y);
            String[] monthLabels = new String[lunarMonths.size()];
            int monthIndex = 0;
            for (int i = 0; i < monthLabels.length; i++) {
                int[] m = lunarMonths.get(i);
                monthLabels[i] = (m[1] == 1 ? "闰" : "") + MONTHS[m[0]] + "月";
                if (m[0] == cc.get(ChineseCalendar.MONTH) && m[1] == cc.get(ChineseCalendar.IS_LEAP_MONTH)) {
                    monthIndex = i;
                }
            }
            range(month, 0, monthLabels.length - 1, monthLabels);
            month.setValue(monthIndex);
            int days = cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
            String[] dayLabels = new String[days];
            for (int d = 1; d <= days; d++) {
                dayLabels[d - 1] = d % 10 == 0 ? (d == 10 ? "初十" : d == 20 ? "二十" : "三十") : TENS[(d - 1) / 10] + DIGITS[(d - 1) % 10];
            }
            range(day, 1, days, dayLabels);
            day.setValue(cc.get(ChineseCalendar.DAY_OF_MONTH));
        } else {
            range(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), null);
            year.setValue(date.get(Calendar.YEAR));
            range(month, 1, 12, null);
            month.setValue(date.get(Calendar.MONTH) + 1);
            range(day, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), null);
            day.setValue(date.get(Calendar.DAY_OF_MONTH));
        }
        filling = false;
    }

    /** The day on the wheels, kept within the range. */
    private Calendar selected() {
        Calendar date = Calendar.getInstance();
        date.clear();
        if (lunar) {
            int[] m = lunarMonths.get(Math.min(month.getValue(), lunarMonths.size() - 1));
            ChineseCalendar cc = lunarDay(year.getValue(), m[0], m[1], 1);
            cc.set(ChineseCalendar.DAY_OF_MONTH, Math.min(day.getValue(), cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)));
            date.setTimeInMillis(cc.getTimeInMillis());
        } else {
            date.set(year.getValue(), month.getValue() - 1, 1);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (date.before(start)) date.setTimeInMillis(start.getTimeInMillis());
        if (date.after(end)) date.setTimeInMillis(end.getTimeInMillis());
        return date;
    }

    private static List<int[]> lunarMonths(int lunarYear) {
        List<int[]> months = new ArrayList<>();
        ChineseCalendar cc = lunarDay(lunarYear, 0, 0, 1);
        int extendedYear = cc.get(ChineseCalendar.EXTENDED_YEAR);
        while (cc.get(ChineseCalendar.EXTENDED_YEAR) == extendedYear) {
            months.add(new int[]{cc.get(ChineseCalendar.MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH)});
            cc.add(ChineseCalendar.MONTH, 1);
        }
        return months;
    }

    private static ChineseCalendar lunarDay(int lunarYear, int month, int leap, int day) {
        ChineseCalendar cc = new ChineseCalendar();
        cc.clear();
        cc.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
        cc.set(ChineseCalendar.MONTH, month);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leap);
        cc.set(ChineseCalendar.DAY_OF_MONTH, day);
        return cc;
    }

    private static int lunarYear(Calendar date) {
        return new ChineseCalendar(date.getTime()).get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
    }

    private static Calendar yearStart(int year) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, Calendar.JANUARY, 1);
        return date;
    }

    private static void range(NumberPicker wheel, int min, int max, String[] labels) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(Math.min(min, wheel.getMaxValue()));
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
    }
}
