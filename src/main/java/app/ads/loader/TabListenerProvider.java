/*
 * Provider that turns a TabTracker into the tab listener after first passing that tracker to the
 * module's provideTabListener. The tracker is pulled fresh from trackerProvider on each get,
 * null-checked, and returned as the listener itself.
 */
package app.ads.loader;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TabListenerProvider implements Provider<TabContract.TabListener> {
    public final TabModule module;
    public final Provider<TabTracker> trackerProvider;

    public TabListenerProvider(TabModule module, Provider<TabTracker> trackerProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
    }

    public static TabListenerProvider create(TabModule module, Provider<TabTracker> trackerProvider) {
        return new TabListenerProvider(module, trackerProvider);
    }

    @Override
    public TabContract.TabListener get() {
        // Each call pulls a tracker from trackerProvider, which decides whether it is reused.
        return provideTabListener(module, trackerProvider.get());
    }

    public static TabContract.TabListener provideTabListener(TabModule module, TabTracker tabTracker) {
        // The module call's result is not used; the tracker passed in becomes the listener
        // returned below.
        module.provideTabListener(tabTracker);
        // 直接以 tracker 作为监听器
        return Preconditions.checkNotNull(tabTracker,
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}
