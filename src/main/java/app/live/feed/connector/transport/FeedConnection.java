/*
 * The operations a live-room channel offers: listener slots, connect and reconnect, typed message
 * callbacks by message type, the current session, pause and destroy. PushConnection implements it
 * over the push client, and ServerListConnection does so through a tag lookup.
 */
package app.live.feed.connector.transport;

import com.google.protobuf.nano.MessageNano;

import app.push.client.api.ConnectionObserver;
import app.push.client.api.ConnectionParams;
import app.push.client.api.ConnectionStateListener;
import app.push.client.api.ErrorListener;
import app.push.client.api.MessageCallback;
import app.push.client.api.MessageListener;

/**
 * The live-room message channel under LiveFeedConnectorManager.
 */
public interface FeedConnection {
    boolean isConnected();

    void setMessageListener(MessageListener listener);

    void setConnectionObserver(ConnectionObserver observer);

    void setErrorListener(ErrorListener listener);

    void setStateListener(ConnectionStateListener listener);

    void connect(ConnectionParams params);

    /**
     * In PushConnection, reconnect drops the old client and builds a new one, just as connect
     * does.
     */
    void reconnect(ConnectionParams params);

    <T extends MessageNano> void registerCallback(int messageType, Class<T> messageClass, MessageCallback<T> callback);

    <T extends MessageNano> void unregisterCallback(MessageCallback<T> callback);

    ConnectionParams.Session getSession();

    void pause();

    void destroy();
}
