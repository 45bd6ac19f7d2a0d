/* Stand-in for the news-feed SDK's feed (not served): the headlines its page lists. */
package com.news.feed.page.loader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NewsFeed {
    private static final List<String> ITEMS = new ArrayList<>(Arrays.asList(
            "Stand-in news feed: headline 1", "Stand-in news feed: headline 2", "Stand-in news feed: headline 3"));

    private NewsFeed() {
    }

    public static synchronized List<String> items() {
        return new ArrayList<>(ITEMS);
    }

    public static synchronized void set(List<String> items) {
        ITEMS.clear();
        ITEMS.addAll(items);
    }
}
