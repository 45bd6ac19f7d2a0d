/*
 * Injection entry point that fills a TabPage's members.
 */
package app.ads.loader;

/**
 * The ad page's component: gives a TabPage what it needs.
 */
public abstract class AdComponent {
    public abstract void injectMembers(TabPage page);
}
