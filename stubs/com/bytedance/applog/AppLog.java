/*
 * Stand-in for ByteDance AppLog (Rangers AppLog), which is not served. It keeps the config it was
 * started with; it sends nothing.
 */
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {

    public static volatile InitConfig started;
    private static volatile boolean logEnabled;

    private AppLog() {
    }

    public static void setEnableLog(boolean enable) {
        logEnabled = enable;
    }

    public static void init(Context context, InitConfig config) {
        started = config;
    }
}
