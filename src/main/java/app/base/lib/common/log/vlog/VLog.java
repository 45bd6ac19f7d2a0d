/*
 * Every call goes through write. write converts the Android priority to LogConfig's scale and
 * prints under the given tag. Scoped instances only carry a tag, and their log, debug, warn and
 * error names alias the short methods.
 */
package app.base.lib.common.log.vlog;

import android.util.Log;

/** The app's logger: plain calls under the tag "VLog", or a logger scoped to a tag. */
public final class VLog {

    public static final String TAG = "VLog";

    private VLog() {
    }

    public static Scoped scoped(String tag) {
        return new Scoped(tag);
    }

    public static void d(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    static void write(int priority, String tag, String msg) {
        // android.util.Log counts from VERBOSE = 2; LogConfig counts from 0.
        if (LogConfig.isLoggable(priority - Log.VERBOSE)) {
            // valueOf turns a null message into the text null instead of throwing.
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static final class Scoped {
        private final String tag;

        Scoped(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            write(Log.DEBUG, tag, msg);
        }

        public void i(String msg) {
            write(Log.INFO, tag, msg);
        }

        public void w(String msg) {
            write(Log.WARN, tag, msg);
        }

        public void log(String msg) {
            d(msg);
        }

        public void debug(String msg) {
            d(msg);
        }

        public void warn(String msg) {
            w(msg);
        }

        public void error(String msg) {
            write(Log.ERROR, tag, msg);
        }
    }
}
