/*
 * Stand-in for the push service client (app.push.client.api), which is not served: a small client
 * that talks a line protocol over a socket to the local push server in app.push.server.
 */
package app.push.client.api.model;

/** One message from the server: its type and its protobuf-nano bytes. */
public class PushMessage {
    private final int type;
    private final byte[] payload;

    public PushMessage(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public byte[] getPayload() {
        return payload;
    }
}
