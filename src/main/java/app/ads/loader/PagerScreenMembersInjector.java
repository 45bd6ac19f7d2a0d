/*
 * Static setters that write straight into PagerScreen's package-private fields, replacing any
 * earlier value.
 */
package app.ads.loader;

public final class PagerScreenMembersInjector {
    private PagerScreenMembersInjector() {
    }

    public static void injectTabListener(PagerScreen screen, PagerScreen.TabListener listener) {
        screen.tabListener = listener;
    }

    public static void injectViewCallback(PagerScreen screen, ChannelConfig.ViewCallback callback) {
        screen.viewCallback = callback;
    }
}
