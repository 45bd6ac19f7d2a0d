/*
 * Formats dates as yyyy-MM-dd with the default locale and time zone, using a new formatter per
 * call so calls share no state.
 */
package app.ads.loader.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The feed's dates, as year-month-day in the device's time zone.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
