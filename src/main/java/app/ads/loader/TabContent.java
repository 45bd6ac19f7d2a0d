/*
 * Immutable holder of the page tag that names a tab's content.
 */
package app.ads.loader;

/**
 * The content of the ad page's tab, named by the page's tag.
 */
public final class TabContent {
    private final String tag;

    public TabContent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
