/*
 * Stand-in for the push service client (app.push.client.api), which is not served: a small client
 * that talks a line protocol over a socket to the local push server in app.push.server.
 */
package app.push.client.api;

import com.google.protobuf.nano.MessageNano;

/** Hears the messages of one type, parsed into their protobuf-nano class. */
public interface MessageCallback<T extends MessageNano> {
    default void onMessage(T message) {
    }
}
