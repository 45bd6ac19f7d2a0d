/*
 * Contract that turns a LiveConfig into a single string for a connection.
 */
package app.live.feed.api;

import app.live.feed.connector.LiveConfig;

public interface ConnectionInfoProvider {
    String provide(LiveConfig config);
}
