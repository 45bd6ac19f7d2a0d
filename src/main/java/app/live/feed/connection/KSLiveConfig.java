/*
 * One eager instance holds a fixed log writer: plain writes go to Log.d, and writes with a
 * throwable go to Log.e.
 */
package app.live.feed.connection;

import android.util.Log;

/**
 * The live SDK's settings; its log options are the writer that SdkLog writes through, by default
 * the Android log.
 */
public class KSLiveConfig {
    private static final KSLiveConfig INSTANCE = new KSLiveConfig();

    /**
     * Created with the instance and never replaced, so every getLiveOptions call returns this same
     * writer.
     */
    private final LogWriter liveOptions = new LogWriter() {
        @Override
        public void write(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void write(String tag, String message, Throwable tr) {
            Log.e(tag, message, tr);
        }
    };

    public static KSLiveConfig getInstance() {
        return INSTANCE;
    }

    public LogWriter getLiveOptions() {
        return liveOptions;
    }
}
