/*
 * Implements the feed channel over one push client at a time and rebuilds the client on every
 * connect. Each client event passes through ClientCallback, which checks on delivery that its
 * client is still current. Listener fields are volatile slots read at delivery time. The client,
 * session and the connected and destroyed flags are guarded by this object's monitor. Any parse or
 * callback failure in a subscription goes to the error listener.
 */
package app.live.feed.connector.transport;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.live.core.data.model.ChannelSource;
import app.push.client.api.ConnectionObserver;
import app.push.client.api.ConnectionParams;
import app.push.client.api.ConnectionStateListener;
import app.push.client.api.ErrorListener;
import app.push.client.api.MessageCallback;
import app.push.client.api.MessageListener;
import app.push.client.api.PushClient;
import app.push.client.api.model.PushMessage;

/**
 * The channel over the push client, to the hosts of a channel source. Events of the client come
 * on the main thread when mainThread is set, else on the client's own thread; events of a client
 * that was closed or replaced are dropped.
 */
public class PushConnection implements FeedConnection {

    /**
     * Only read in start; ServerListConnection passes null and overrides start.
     */
    private final ChannelSource channelSource;
    /**
     * Null means events run inline on whatever thread the client uses.
     */
    private final Handler handler;
    /**
     * Copy-on-write, so registering or unregistering during a dispatch neither throws nor changes
     * the message being delivered.
     */
    private final List<MessageSubscription<?>> subscriptions = new CopyOnWriteArrayList<>();
    /**
     * Volatile single slots: each setter replaces the previous listener, and null clears it.
     */
    private volatile MessageListener messageListener;
    private volatile ConnectionObserver connectionObserver;
    private volatile ErrorListener errorListener;
    private volatile ConnectionStateListener stateListener;
    /**
     * Guarded by this object's monitor, along with session, connected and destroyed.
     */
    private PushClient client;
    private ConnectionParams.Session session;
    private boolean connected;
    private boolean destroyed;

    public PushConnection(ChannelSource channelSource, boolean mainThread) {
        this.channelSource = channelSource;
        this.handler = mainThread ? new Handler(Looper.getMainLooper()) : null;
    }

    /** Starts the client; ServerListConnection finds its hosts by tags instead. */
    protected void start(PushClient client) {
        client.start(channelSource.hosts);
    }

    @Override
    public synchronized boolean isConnected() {
        return connected;
    }

    @Override
    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    @Override
    public void setConnectionObserver(ConnectionObserver observer) {
        connectionObserver = observer;
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setStateListener(ConnectionStateListener listener) {
        stateListener = listener;
    }

    @Override
    public void connect(ConnectionParams params) {
        PushClient next;
        synchronized (this) {
            if (destroyed) {
                return;
            }
            // Closes the previous client first, so its late events fail the isCurrent check.
            close();
            ClientCallback callback = new ClientCallback();
            next = new PushClient(params, callback);
            // The callback must know its client before any event arrives, because every event is
            // matched against it.
            callback.owner = next;
            client = next;
        }
        // Started after the lock is released; start decides between hosts and tags.
        start(next);
    }

    @Override
    public void reconnect(ConnectionParams params) {
        connect(params);
    }

    @Override
    public <T extends MessageNano> void registerCallback(int messageType, Class<T> messageClass, MessageCallback<T> callback) {
        // Duplicates are kept: the same callback registered twice is called twice for each
        // matching message.
        subscriptions.add(new MessageSubscription<>(messageType, messageClass, callback));
    }

    @Override
    public <T extends MessageNano> void unregisterCallback(MessageCallback<T> callback) {
        // Matches by identity and removes every registration of that callback.
        subscriptions.removeIf(subscription -> subscription.callback == callback);
    }

    @Override
    public synchronized ConnectionParams.Session getSession() {
        // The last session from onOpen; close does not clear it, so it survives pause.
        return session;
    }

    @Override
    public synchronized void pause() {
        // Unlike destroy, this leaves subscriptions, listeners and the destroyed flag alone, so
        // connect can start again.
        close();
    }

    @Override
    public synchronized void destroy() {
        // Makes every later connect return at once; the listener slots stay set.
        destroyed = true;
        close();
        subscriptions.clear();
    }

    /** Ends the current client; a connected channel tells its state listener. */
    private void close() {
        // Always called with the monitor held, from pause, destroy, connect or onClose.
        if (client != null) {
            client.close();
            client = null;
        }
        // Only a channel that had opened reports, so repeated closes give at most one
        // onDisconnected per opening.
        if (connected) {
            connected = false;
            post(() -> {
                // The listener is read when the task runs, not when it was posted.
                ConnectionStateListener listener = stateListener;
                if (listener != null) {
                    listener.onDisconnected();
                }
            });
        }
    }

    private void post(Runnable task) {
        // With a handler, tasks are always queued, even from the main thread, so events keep their
        // order.
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    private synchronized boolean isCurrent(PushClient owner) {
        return owner == client;
    }

    /** Hands a message to the message listener and to the callbacks of its type. */
    private void dispatch(PushMessage message) {
        // The message listener gets every message first, before any typed subscription.
        MessageListener listener = messageListener;
        if (listener != null) {
            listener.onMessage(message);
        }
        for (MessageSubscription<?> subscription : subscriptions) {
            // A subscription gets only messages whose type equals its own; a failure in one is
            // reported, and the rest still run.
            if (subscription.messageType == message.getType()) {
                try {
                    subscription.deliver(message);
                } catch (Exception e) {
                    reportError(e);
                }
            }
        }
    }

    private void reportError(Throwable error) {
        ErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(error);
        }
    }

    private class ClientCallback implements PushClient.Callback {
        /**
         * The client this callback was created for, set by connect before start.
         */
        PushClient owner;

        /** Runs the task on the events' thread while this callback's client is the current one. */
        private void post(Runnable task) {
            PushConnection.this.post(() -> {
                // Checked when the task runs, so an event queued before connect replaced the
                // client is dropped.
                if (isCurrent(owner)) {
                    task.run();
                }
            });
        }

        @Override
        public void onOpen(ConnectionParams.Session newSession) {
            post(() -> {
                // State changes happen under the monitor; listeners are called after it is
                // released.
                synchronized (PushConnection.this) {
                    session = newSession;
                    connected = true;
                }
                ConnectionObserver observer = connectionObserver;
                if (observer != null) {
                    // The observer hears of the session before the state listener hears it is
                    // connected.
                    observer.onSessionCreated(newSession);
                }
                ConnectionStateListener listener = stateListener;
                if (listener != null) {
                    listener.onConnected();
                }
            });
        }

        @Override
        public void onMessage(PushMessage message) {
            post(() -> dispatch(message));
        }

        @Override
        public void onError(Throwable error) {
            post(() -> reportError(error));
        }

        @Override
        public void onClose() {
            post(() -> {
                synchronized (PushConnection.this) {
                    // The client is still current here, so close shuts it and nulls it, and any
                    // events it sends later are dropped.
                    close();
                }
            });
        }
    }

    /** A callback for one message type, with the class its messages are parsed into. */
    public static class MessageSubscription<T extends MessageNano> {
        public final int messageType;
        public final Class<T> messageClass;
        public final MessageCallback<T> callback;

        public MessageSubscription(int messageType, Class<T> messageClass, MessageCallback<T> callback) {
            this.messageType = messageType;
            this.messageClass = messageClass;
            this.callback = callback;
        }

        void deliver(PushMessage message) throws Exception {
            // A fresh instance is built for each message through the no-arg constructor; a class
            // without one, or a malformed payload, throws, and dispatch reports it.
            callback.onMessage(MessageNano.mergeFrom(messageClass.getDeclaredConstructor().newInstance(), message.getPayload()));
        }
    }
}
