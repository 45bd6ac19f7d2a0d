/*
 * Implements LiveFeedApi by passing lifecycle calls to a LiveFeedConnectorManager built in the
 * constructor, while keeping its own sets of message, state and error listeners. The manager is
 * given adapter objects that fan each event out to those sets, so listeners can be added or
 * removed without touching the connection. Construction also registers a signal callback for
 * message type 510, which stays queued until the first connect. After destroy, the message and
 * state adapters stop delivering.
 */
package app.live.feed.connector;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.SCActionSignal;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.live.feed.connector.transport.PushConnection;
import app.push.client.api.ConnectionObserver;
import app.push.client.api.ConnectionStateListener;
import app.push.client.api.ErrorListener;
import app.push.client.api.MessageCallback;
import app.push.client.api.MessageListener;
import app.push.client.api.model.PushMessage;

/**
 * 实时消息对外接口，即外观模式，在这个类中与LiveConfig以及LiveFeedConnectorManager发生关系
 */

public class LiveFeedFacade implements LiveFeedApi {

    /**
     * Created in the constructor through initManager.
     */
    public LiveFeedConnectorManager manager;//直播间实时消息通道
    /**
     * Copy-on-write, so a listener can be added or removed, from any thread or from onMessage,
     * while a message is handed out.
     */
    public final Set<MessageListener> messageListeners = new CopyOnWriteArraySet<>();
    /**
     * Read by ErrorListenerAdapter on every error.
     */
    public final Set<ErrorListener> errorListeners = new HashSet<>();//error listener
    /**
     * Concurrent set, so the state adapter's loop tolerates adds and removes made while it is
     * dispatching.
     */
    public final Set<ConnectionStateListener> stateListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());//连接状态listener
    /**
     * Keyed by callback: registering the same callback again replaces its recorded subscription,
     * and unregister removes it.
     */
    public final Map<MessageCallback, PushConnection.MessageSubscription> messageCallbacks = new HashMap<>();

    /**
     * Anonymous callback with no overrides; initManager registers it for type 510.
     */
    public MessageCallback<SCActionSignal> signalCallback = new MessageCallback<SCActionSignal>() {};

    public LiveFeedFacade(LiveConfig config) {
        this.initManager(config);
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        // Null is ignored, and the set drops duplicates, so a listener added twice receives each
        // message once.
        if (null == listener) {
            return;
        }
        this.messageListeners.add(listener);
    }

    /**
     * Clears the message listener, observer and error listener on the manager, which forwards each
     * change to a live connection.
     */
    public final void unbindCallbacks() {
        this.manager.setMessageListener(null);
        this.manager.setConnectionObserver(null);
        this.manager.setErrorListener(null);
        this.manager.setMessageListener(null);

    }

    @Override
    public void resume() {
        this.manager.resume();
    }

    @Override
    public boolean isDestroyed() {
        return this.manager.isDestroyed();
    }

    @Override
    public void destroy() {
        // The manager is destroyed before the callbacks are cleared, so isDestroyed is already
        // true if a late event reaches an adapter.
        this.manager.destroy();
        this.unbindCallbacks();
    }

    @Override
    public void reconnect() {
        this.manager.reconnect();
    }

    @Override
    public void updateRetryState(){
        this.manager.updateRetryState();
    }


    @Override
    public void pause() {
        this.manager.pause();
    }

    @Override
    public <T extends MessageNano> void registerCallback(int messageType, Class<T> messageClass, MessageCallback<T> callback) {
        if (null == callback) {
            return;
        }
        // The subscription is recorded before forwarding; the manager queues it if no connection
        // exists yet.
        this.messageCallbacks.put(callback, new PushConnection.MessageSubscription<>(messageType, messageClass, callback));

        if(null != this.manager){
            this.manager.registerCallback(messageType, messageClass, callback);
        }
    }

    @Override
    public <T extends MessageNano> void unregisterCallback(MessageCallback<T> callback) {
        if (null == callback) {
            return;
        }
        this.messageCallbacks.remove(callback);
        this.manager.unregisterCallback(callback);
    }

    @Override
    public void addStateListener(ConnectionStateListener listener) {
        if (null == listener) {
            return;
        }else{
            this.stateListeners.add(listener);
        }
    }

    @Override
    public void addErrorListener(ErrorListener listener) {
        if (null == listener) {
            return;
        }else{
            this.errorListeners.add(listener);
        }
    }

    public final void initManager(LiveConfig config) {
        // Built with the four adapters, which are inner classes that read the facade's fields and
        // so share its listener sets.
        this.manager = new LiveFeedConnectorManager(config, new StateListenerAdapter(),
                new ErrorListenerAdapter(), new ObserverStub(),
                new MessageListenerAdapter());
        // Runs before any connect, so it lands in the manager's pendingTasks and is replayed after
        // the first connect.
        this.manager.registerCallback(510, SCActionSignal.class, this.signalCallback);
    }

    @Override
    public void removeStateListener(ConnectionStateListener listener) {
        if (null == listener) {
            return;
        }else{
            this.stateListeners.remove(listener);

        }
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        if (null == listener) {
            return;
        }else{
            this.messageListeners.remove(listener);

        }
    }

    public class StateListenerAdapter implements ConnectionStateListener {

        @Override
        public void onConnected() {

            // A successful connect resets the retry count and tells the state listeners.
            manager.getRetryPolicy().resetCount();
            // The count is reset in every case, but listeners hear nothing once the manager is
            // destroyed.
            if(null != stateListeners  && !isDestroyed()){
                for (ConnectionStateListener listener : stateListeners) {
                    listener.onConnected();
                }
            }
        }

        @Override
        public void onDisconnected() {
            // Same destroyed guard as onConnected, but the retry policy is left untouched.
            if(null != stateListeners  && !isDestroyed()){
                Iterator<ConnectionStateListener> iterator = stateListeners.iterator();
                while (iterator.hasNext()){
                    ConnectionStateListener listener = iterator.next();
                    listener.onDisconnected();
                }
            }

        }
    }

    public class ObserverStub implements ConnectionObserver {
    }

    public class ErrorListenerAdapter implements ErrorListener {

        @Override
        public void onError(Throwable error) {
            // Unlike the message and state adapters, this one has no destroyed check, so errors
            // still reach listeners after destroy.
            for (ErrorListener listener : errorListeners) {
                listener.onError(error);
            }
        }
    }

    public class MessageListenerAdapter implements MessageListener {

        @Override
        public void onMessage(PushMessage message) {
            // Runs before the destroyed check, so every message rewrites the count, even after
            // destroy.
            manager.getRetryPolicy().setConnectionCount(-2);

            if(!isDestroyed()){
                // The iterator sees the set as it was when the pass began, so a listener added
                // during dispatch receives only later messages.
                Iterator<MessageListener> iterator = messageListeners.iterator();
                while (iterator.hasNext()){
                    MessageListener listener = iterator.next();
                    listener.onMessage(message);
                }
            }
        }
    }
}
