/*
 * Returns a new Logger on every call, which writes debug and info lines to Android's Log with the
 * given name as the tag.
 */
package com.framework.common.core.util.log;

import android.util.Log;

/**
 * Loggers by name.
 */
public final class LogUtil {
    /**
     * A private constructor, so the class is used only through its static method.
     */
    private LogUtil() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public static final class Logger {
        private final String name;

        Logger(String name) {
            this.name = name;
        }

        public void debug(String msg) {
            Log.d(name, msg);
        }

        public void info(String msg) {
            Log.i(name, msg);
        }
    }
}
