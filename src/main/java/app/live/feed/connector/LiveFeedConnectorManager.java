/*
 * Owns one FeedConnection for a LiveConfig, creating it lazily on the first connect and choosing
 * the transport from the config's channel source. Reconnect, pause and callback registration may
 * be called before the connection exists; they are queued in pendingTasks and replayed right after
 * the first connect, and destroy drops that queue. Listener fields are kept so a connection
 * created later receives them, and the setters also forward to a live connection. buildParams
 * re-reads the config and retry policy on each call, so every connect or reconnect sends current
 * values.
 */
package app.live.feed.connector;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import app.common.base.lib.runtime.holder.AppContextHolder;
import app.live.feed.connector.transport.FeedConnection;
import app.live.feed.connector.transport.PushConnection;
import app.live.feed.connector.transport.ServerListConnection;
import app.push.client.api.ConnectionObserver;
import app.push.client.api.ConnectionParams;
import app.push.client.api.ConnectionStateListener;
import app.push.client.api.ErrorListener;
import app.push.client.api.LiveLog;
import app.push.client.api.MessageCallback;
import app.push.client.api.MessageListener;
import app.push.client.api.RetryPolicy;

/**
 * 实时接收通道的连接管理
 */
public class LiveFeedConnectorManager {

    //实时消息通道的实现(内核)
    public FeedConnection connection;
    /**
     * Set only by destroy and never cleared; after it is set, connect, reconnect and resume return
     * early.
     */
    public boolean destroyed;
    /**
     * Shared with the facade's adapters: onConnected resets its count, each message sets the
     * count, and reconnect increments it and copies it into the params.
     */
    public RetryPolicy policy = new RetryPolicy();
    // 连接创建之前调用的操作，连接建立后再执行
    public final List<Runnable> pendingTasks = new ArrayList<>();
    public LiveConfig mConfig;
    public MessageListener messageListener;
    public ConnectionStateListener stateListener;
    public ErrorListener errorListener;
    public ConnectionObserver connectionObserver;

    /**
     * config.context must be non-null, because its application context is cast to Application for
     * AppContextHolder.
     */
    public LiveFeedConnectorManager(LiveConfig config, ConnectionStateListener stateListener,
                            ErrorListener errorListener, ConnectionObserver connectionObserver,
                            MessageListener messageListener) {
        mConfig = config;
        this.messageListener = messageListener;
        this.stateListener = stateListener;
        this.errorListener = errorListener;
        this.connectionObserver = connectionObserver;
        new Handler();
        AppContextHolder.INSTANCE.init((Application) config.context.getApplicationContext());
    }

    public boolean isConnected() {
        // Reads the field once into a local, so the null check and the call see the same
        // connection.
        FeedConnection current = connection;
        return current != null && current.isConnected();
    }

    public RetryPolicy getRetryPolicy() {
        return policy;
    }

    public void resume() {
        LiveLog.d("LiveFeedConnectorManager", "resume");
        // Connects only when nothing is connected and the manager is live, so a resume while
        // connected does nothing.
        if (!isConnected() && !destroyed) {
            connect();
            LiveLog.d("LiveFeedConnectorManager", "establishLiveMessageConnection");
        }
    }

    /**
     * Stored for a connection created later and passed to a live one at once; the observer and
     * error setters follow the same pattern.
     */
    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
        FeedConnection current = connection;
        if (current != null) {
            current.setMessageListener(listener);
        }
    }

    public final void connect() {
        if (isDestroyed()) {
            return;
        }
        LiveLog.d("LiveFeedConnectorManager", "connect");
        // The connection is built once and reused afterwards. The current listener fields are
        // wired in before its first connect.
        if (connection == null) {
            connection = !mConfig.getChannelSource().hosts.isEmpty()
                    ? new PushConnection(mConfig.getChannelSource(), true)
                    : new ServerListConnection(mConfig.getTags());
            connection.setConnectionObserver(connectionObserver);
            connection.setErrorListener(errorListener);
            connection.setStateListener(stateListener);
            connection.setMessageListener(messageListener);
        }
        // Every call connects with freshly built params, even when the connection already existed.
        connection.connect(buildParams());
        // Queued calls run once, after connect(params), in the order they were added, so they see
        // a non-null connection.
        if (!pendingTasks.isEmpty()) {
            for (Runnable runnable : pendingTasks) {
                runnable.run();
            }
            pendingTasks.clear();
        }
    }

    public void updateRetryState() {
        ConnectionParams.Session session = getSession();
        if (session != null) {
            policy.update(session.getRetryData());
        }
    }

    public void reconnect() {
        if (isDestroyed()) {
            return;
        }
        LiveLog.d("LiveFeedConnectorManager", "reconnect establishLiveMessageConnection",
                "retryCount: " + policy.getConnectionCount());
        // At a count of 9 or more the call returns without incrementing. Each incoming message
        // sets the count to -2, so from there eleven reconnects (counts -2 through 8) pass before
        // the cap.
        if (policy.getConnectionCount() >= 9) {
            return;
        }
        // Incremented before buildParams, so the params carry the new count: a count of 4 becomes
        // 5, and 5 is sent.
        policy.increaseCount();
        FeedConnection current = connection;
        if (current == null) {
            // The queued task reads the field when it runs, after connect has set it, and builds
            // params at that moment, so it sends the retry values current at replay time.
            pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    connection.reconnect(buildParams());
                }
            });
        } else {
            current.reconnect(buildParams());
        }
    }

    public void setConnectionObserver(ConnectionObserver observer) {
        connectionObserver = observer;
        FeedConnection current = connection;
        if (current != null) {
            current.setConnectionObserver(observer);
        }
    }

    /**
     * Without a connection, the registration waits in pendingTasks and runs on the first connect,
     * in call order relative to the other queued work.
     */
    public <T extends MessageNano> void registerCallback(int messageType, Class<T> messageClass,
            MessageCallback<T> callback) {
        FeedConnection current = connection;
        if (current == null) {
            pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    connection.registerCallback(messageType, messageClass, callback);
                }
            });
        } else {
            current.registerCallback(messageType, messageClass, callback);
        }
    }

    /**
     * A queued unregister runs after any earlier queued register of the same callback, because
     * tasks replay in order.
     */
    public <T extends MessageNano> void unregisterCallback(MessageCallback<T> callback) {
        FeedConnection current = connection;
        if (current == null) {
            pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    connection.unregisterCallback(callback);
                }
            });
        } else {
            current.unregisterCallback(callback);
        }
    }

    /**
     * Null until connect has created a connection.
     */
    public ConnectionParams.Session getSession() {
        FeedConnection current = connection;
        if (current == null) {
            return null;
        }
        return current.getSession();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * getLocation must return at least two values. getUserId must parse as a long, or Long.valueOf
     * throws NumberFormatException.
     */
    public final ConnectionParams buildParams() {
        ConnectionParams params = new ConnectionParams();
        if (!TextUtils.isEmpty(mConfig.streamId)) {
            params.setStreamId(mConfig.streamId);
        }
        if (!TextUtils.isEmpty(mConfig.liveId)) {
            params.setLiveId(mConfig.liveId);
        }
        if (!TextUtils.isEmpty(mConfig.roomId)) {
            params.setRoomId(mConfig.roomId);
        }
        params.setPageType(mConfig.pageType);
        double[] location = mConfig.getLocation();
        params.setBizType(mConfig.getBizType());
        params.setDeviceModel(mConfig.deviceModel);
        params.setAppName(mConfig.appName);
        params.setClientVersion(mConfig.clientVersion);
        params.setEnabled(mConfig.enabled);
        params.setForeground(mConfig.foreground);
        params.setOsVersion(mConfig.osVersion);
        params.setAppId(mConfig.getAppId());
        params.setLatitude(location[0]);
        params.setLongitude(location[1]);
        params.setSessionId(mConfig.getSessionId());
        params.setUserId(Long.valueOf(mConfig.getUserId()));
        params.setPageUrl(mConfig.getPageUrl());
        params.setDebugMode(mConfig.isDebugMode());
        params.setDeviceId(mConfig.getDeviceId());
        params.setUserAgent(mConfig.getUserAgent());
        params.setNetworkType(mConfig.networkType);
        // Retry count and time are read at build time, so they include the increment reconnect
        // makes just before.
        params.setRetryCount(policy.getConnectionCount());
        params.setRetryTime(policy.getRetryTime());
        params.setLocale(mConfig.locale);
        params.setChannel(mConfig.channel);
        params.setEntryType(mConfig.entryType);
        params.setSourceType(mConfig.sourceType);
        return params;
    }

    /**
     * Before any connection exists, the pause is queued and applied right after the first connect.
     */
    public void pause() {
        FeedConnection current = connection;
        if (current == null) {
            pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    connection.pause();
                }
            });
        } else {
            current.pause();
        }
    }

    public void destroy() {
        // Set first, so that any later connect, reconnect or resume returns early; the connection
        // object itself stays in the field.
        destroyed = true;
        FeedConnection current = connection;
        if (current == null) {
            // Queued registrations and pauses are discarded; with no connection there is nothing to
            // destroy.
            pendingTasks.clear();
        } else {
            current.destroy();
        }
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
        FeedConnection current = connection;
        if (current != null) {
            current.setErrorListener(listener);
        }
    }
}
