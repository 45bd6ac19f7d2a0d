/*
 * Exposes a TabTracker, unchanged, as the page's tab listener.
 */
package app.ads.loader;

/**
 * The tab page's listener is its tracker.
 */
public class TabModule {
    public TabContract.TabListener provideTabListener(TabTracker tracker) {
        return tracker;
    }
}
