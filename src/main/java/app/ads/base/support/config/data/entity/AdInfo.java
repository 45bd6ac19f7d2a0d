/*
 * Immutable description of one configured ad position, built by AdConfigStore from one position
 * element of its XML.
 */
package app.ads.base.support.config.data.entity;

/**
 * One ad position of the app's ad config: its key, type ("msg" native, "video" reward video), the
 * strategy whose loader loads it and how long a loaded ad may stay cached (ms).
 */
public final class AdInfo {
    private final String key;
    private final String type;
    private final String strategy;
    /**
     * Parsed with Long.parseLong from the cacheTime attribute; AdConfigStore.getCacheTime returns
     * it by key.
     */
    private final long cacheTime;

    public AdInfo(String key, String type, String strategy, long cacheTime) {
        this.key = key;
        this.type = type;
        this.strategy = strategy;
        this.cacheTime = cacheTime;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getStrategy() {
        return strategy;
    }

    public long getCacheTime() {
        return cacheTime;
    }
}
