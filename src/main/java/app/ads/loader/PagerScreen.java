/*
 * Holds what the pager screen gets injected. The package-private fields are set by
 * PagerScreenMembersInjector and stay null until then.
 */
package app.ads.loader;

/**
 * A screen of tabbed pages; its tab listener and view callback come from PagerComponent.
 */
public class PagerScreen {
    PagerScreen.TabListener tabListener;
    ChannelConfig.ViewCallback viewCallback;

    public PagerScreen.TabListener getTabListener() {
        return tabListener;
    }

    public ChannelConfig.ViewCallback getViewCallback() {
        return viewCallback;
    }

    public interface TabListener {
        void onTabSelected(int position);
    }
}
