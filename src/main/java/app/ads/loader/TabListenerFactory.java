/*
 * Builds the pager screen's tab listener, which keeps the page model and view callback in step
 * with the selected tab.
 */
package app.ads.loader;

import com.feed.base.ui.adapter.pager.TabPagerAdapter;

import javax.inject.Provider;

/**
 * The pager screen's tab listener: selecting a tab selects its page and shows its title.
 */
public final class TabListenerFactory implements Provider<PagerScreen.TabListener> {
    private final Provider<PageModel> page;
    private final Provider<ChannelConfig.ViewCallback> events;
    private final Provider<TabPagerAdapter> adapter;

    public TabListenerFactory(Provider<PageModel> page, Provider<ChannelConfig.ViewCallback> events,
                              Provider<TabPagerAdapter> adapter) {
        this.page = page;
        this.events = events;
        this.adapter = adapter;
    }

    public static TabListenerFactory create(Provider<PageModel> page, Provider<ChannelConfig.ViewCallback> events,
                                            Provider<TabPagerAdapter> adapter) {
        return new TabListenerFactory(page, events, adapter);
    }

    @Override
    public PagerScreen.TabListener get() {
        // Each dependency is resolved once here and captured by the lambda, so every selection on
        // this listener updates the same model and callback.
        PageModel model = page.get();
        ChannelConfig.ViewCallback callback = events.get();
        TabPagerAdapter tabs = adapter.get();
        return position -> {
            model.select(position);
            // The adapter supplies the title for the position; with PageCallback, that title also
            // reaches the tracker as the shown category.
            callback.showTitle(tabs.getTitle(position));
        };
    }
}
