/*
 * Injection entry point that fills a PagerScreen's members.
 */
package app.ads.loader;

/**
 * The pager screen's component: gives a PagerScreen what it needs.
 */
public abstract class BasePagerComponent {
    public abstract void inject(PagerScreen screen);
}
