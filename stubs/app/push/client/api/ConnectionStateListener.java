/*
 * Stand-in for the push service client (app.push.client.api), which is not served: a small client
 * that talks a line protocol over a socket to the local push server in app.push.server.
 */
package app.push.client.api;

public interface ConnectionStateListener {
    void onConnected();

    void onDisconnected();
}
