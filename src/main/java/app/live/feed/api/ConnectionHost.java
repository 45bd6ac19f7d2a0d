/*
 * Contract to start a connection and attach a LiveConnection callback with a debug flag.
 */
package app.live.feed.api;

import app.live.feed.connection.LiveConnection.Callback;

public interface ConnectionHost {
    void start();
    void attach(Callback callback, boolean debug);
}
