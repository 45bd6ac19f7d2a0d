/*
 * Abstract settings object for LiveFeedConnectorManager, made of public fields and abstract
 * getters. The manager reads them again each time it builds connection params, so a change applies
 * on the next connect or reconnect.
 */
package app.live.feed.connector;

import android.content.Context;

import io.reactivex.annotations.Nullable;

import java.util.List;

import app.live.core.data.model.ChannelSource;

/**
 * 用于构造LiveFeed
 */

public abstract class LiveConfig {

    /**
     * Must be set before the manager is built, since its constructor takes this context's
     * application context.
     */
    public Context context;
    public String channel;
    public boolean enabled;
    public String locale;
    /**
     * The three nullable ids are sent only when non-empty; otherwise they are left out of the
     * params.
     */
    @Nullable
    public String streamId;
    public String appName;
    public String clientVersion;
    public String deviceModel;
    public String networkType;
    public boolean foreground;
    @Nullable
    public String liveId;
    @Nullable
    public String roomId;
    public int sourceType;
    public String osVersion;
    public int entryType;
    public int pageType;

    public abstract boolean isDebugMode();

    public abstract String getSessionId();

    public abstract String getBizType();

    public abstract String getAppId();

    /**
     * Must hold at least two values: index 0 is sent as latitude, index 1 as longitude.
     */
    public abstract double[] getLocation();

    // 连接参数中会按Long解析该值
    public abstract String getUserId();

    /**
     * Its hosts list must be non-null. A non-empty list selects a push connection, and an empty
     * one selects a server-list connection built from getTags.
     */
    public abstract ChannelSource getChannelSource();

    public abstract List<String> getTags();
    public abstract String getPageUrl();

    public abstract String getUserAgent();

    public abstract String getDeviceId();

}
