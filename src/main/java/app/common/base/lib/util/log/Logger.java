/*
 * Writes straight to android.util.Log, so LogConfig filters none of it; getInstance makes a new
 * TagLogger on every call.
 */
package app.common.base.lib.util.log;

import android.util.Log;

/** Writes to the Android log under a tag. */
public final class Logger {

    private Logger() {
    }

    public static TagLogger getInstance(String tag) {
        return new TagLogger(tag);
    }

    public static void error(String msg) {
        Log.e("Logger", msg);
    }

    public static final class TagLogger {
        private final String tag;

        TagLogger(String tag) {
            this.tag = tag;
        }

        public void log(String msg) {
            // Always at info level.
            Log.i(tag, msg);
        }
    }
}
