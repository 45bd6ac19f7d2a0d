/*
 * Sends ad debug lines to Logcat at debug level, each written as "tag: msg" under one shared log
 * tag.
 */
package app.ad.base.common.log;

import android.util.Log;

/**
 * The ad code's log, under the tag "Ads".
 */
public final class AdLogger {

    public static final AdLogger INSTANCE = new AdLogger();

    private AdLogger() {
    }

    public void log(String tag, String msg) {
        log(tag, msg, null);
    }

    public void log(String tag, String msg, Throwable throwable) {
        Log.d("Ads", tag + ": " + msg, throwable);
    }
}
