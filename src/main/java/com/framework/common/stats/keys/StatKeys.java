/*
 * A singleton whose methods return fixed event-name strings for feed ad show, ad click, play-later
 * and category selection, so every caller uses the same spelling.
 */
package com.framework.common.stats.keys;

/**
 * The keys of the feed's stats.
 */
public final class StatKeys {
    public static final StatKeys INSTANCE = new StatKeys();

    private StatKeys() {
    }

    public String adShow() {
        return "feed_ad_show";
    }

    public String adClick() {
        return "feed_ad_click";
    }

    public String playLater() {
        return "feed_play_later";
    }

    public String categorySelect() {
        return "feed_category_select";
    }
}
