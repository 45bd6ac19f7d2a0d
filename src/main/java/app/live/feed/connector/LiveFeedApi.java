/*
 * Contract that LiveFeedFacade implements for a live message channel. It covers lifecycle calls
 * (resume, pause, reconnect, destroy), adding and removing listeners, and registering per-type
 * callbacks for protobuf nano messages.
 */
package app.live.feed.connector;

import com.google.protobuf.nano.MessageNano;

import io.reactivex.annotations.Nullable;

import app.push.client.api.ConnectionStateListener;
import app.push.client.api.ErrorListener;
import app.push.client.api.MessageCallback;
import app.push.client.api.MessageListener;

/**
 * 实时通道管理维护的具体接口列表
 */
public interface LiveFeedApi {
    /**
    * 添加实时消息接收的监听器
    *
    */
    void addMessageListener(@Nullable MessageListener messageListener);
    //恢复实时通道
    void resume();
    //判断当前是否已经停止实时通道
    boolean isDestroyed();
    //销毁当前实时接收的通道
    void destroy();

     /**
      * In the facade this does nothing after destroy and is capped by the retry policy's count.
      */
     void reconnect();
     void pause();
    /**
    * 为特定的消息类型添加监听
    */
    <T extends MessageNano> void registerCallback(int messageType, Class<T> messageClass, @Nullable MessageCallback<T> callback);
    <T extends MessageNano> void unregisterCallback(@Nullable MessageCallback<T> callback);

    void addStateListener(@Nullable ConnectionStateListener stateListener);
    void addErrorListener(@Nullable ErrorListener errorListener);

    void removeStateListener(@Nullable ConnectionStateListener stateListener);

     void removeMessageListener(@Nullable MessageListener messageListener);

    /**
     * Copies retry data from the current session, if there is one, into the retry policy.
     */
    void updateRetryState();
}
