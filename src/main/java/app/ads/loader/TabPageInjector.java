/*
 * Static setters that write straight into TabPage's package-private fields, replacing any earlier
 * value.
 */
package app.ads.loader;

public final class TabPageInjector {
    private TabPageInjector() {
    }

    public static void injectPresenter(TabPage page, TabPage.Presenter presenter) {
        page.presenter = presenter;
    }

    public static void injectTabListener(TabPage page, TabContract.TabListener listener) {
        page.tabListener = listener;
    }
}
