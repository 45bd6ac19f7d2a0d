/*
 * Receives tagged log messages, optionally paired with a throwable.
 */
package app.live.feed.connection;

public interface LogWriter {
    void write(String tag, String message);

    void write(String tag, String message, Throwable tr);
}
