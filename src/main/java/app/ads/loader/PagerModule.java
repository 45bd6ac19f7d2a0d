/*
 * Holds the tag and adapter given at construction and returns those same objects every time they
 * are provided.
 */
package app.ads.loader;

import com.feed.base.ui.adapter.pager.TabPagerAdapter;

/**
 * The pager screen's module: its tag and the adapter of its tabs.
 */
public class PagerModule {
    private final String tag;
    private final TabPagerAdapter adapter;

    public PagerModule(String tag, TabPagerAdapter adapter) {
        this.tag = tag;
        this.adapter = adapter;
    }

    public String provideTag() {
        return tag;
    }

    public TabPagerAdapter provideAdapter() {
        return adapter;
    }
}
