/*
 * Lets a page override the tab listener. The no-argument constructor keeps none, so
 * provideTabListener falls back to the supplied default.
 */
package app.ads.loader;

/**
 * The ad page's settings: a tab listener of its own, or none to take the default one.
 */
public class Config {
    private final TabContract.TabListener tabListener;

    public Config() {
        this(null);
    }

    public Config(TabContract.TabListener tabListener) {
        this.tabListener = tabListener;
    }

    public TabContract.TabListener provideTabListener(TabContract.TabListener defaultListener) {
        return tabListener != null ? tabListener : defaultListener;
    }
}
