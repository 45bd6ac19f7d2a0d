/*
 * Reports whether a network is connected and its type and subtype names.
 */
package app.live.feed.connection;

public interface NetworkStatus {

    String getSubtypeName();

    boolean isConnected();

    String getTypeName();
}
