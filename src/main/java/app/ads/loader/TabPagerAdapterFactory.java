/*
 * Provides the adapter held by PagerModule, returning that same instance on every call rather than
 * a new adapter.
 */
package app.ads.loader;

import com.feed.base.ui.adapter.pager.TabPagerAdapter;

import javax.inject.Provider;

public final class TabPagerAdapterFactory implements Provider<TabPagerAdapter> {
    private final PagerModule module;

    public TabPagerAdapterFactory(PagerModule module) {
        this.module = module;
    }

    public static TabPagerAdapterFactory create(PagerModule module) {
        return new TabPagerAdapterFactory(module);
    }

    @Override
    public TabPagerAdapter get() {
        return module.provideAdapter();
    }
}
