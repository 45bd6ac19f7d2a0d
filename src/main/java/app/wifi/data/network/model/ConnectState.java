/*
 * CONNECTED is 1, ERROR_AUTHENTICATING 2 and ERROR_TIMEOUT 3, so reordering the constants changes
 * the result codes.
 */
package app.wifi.data.network.model;

/** How a connection attempt ended; the connecting dialog hands on its ordinal. */
public enum ConnectState {
    UNKNOWN,
    CONNECTED,
    ERROR_AUTHENTICATING,
    ERROR_TIMEOUT
}
