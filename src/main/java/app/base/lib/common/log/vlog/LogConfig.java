/*
 * Holds the one threshold VLog checks; being volatile, a change is seen by all threads at once.
 */
package app.base.lib.common.log.vlog;

/** The lowest level VLog writes: 0 verbose, 1 debug, 2 info, 3 warn, 4 error. */
public final class LogConfig {

    public static volatile int minLevel = 1;

    private LogConfig() {
    }

    public static boolean isLoggable(int level) {
        return level >= minLevel;
    }
}
