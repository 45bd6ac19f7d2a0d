/*
 * Provider that creates a new TabTracker on each get, passing the tag from its tag provider, which
 * the tracker's constructor then ignores.
 */
package app.ads.loader;

import javax.inject.Provider;

public final class TabTrackerProvider implements Provider<TabTracker> {

    public final Provider<String> tagProvider;

    public TabTrackerProvider(Provider<String> tagProvider) {this.tagProvider = tagProvider;}

    public static TabTrackerProvider create(Provider<String> tagProvider) {
        return new TabTrackerProvider(tagProvider);
    }

    @Override
    public TabTracker get() {
        return provideTracker(tagProvider.get());
    }

    public static TabTracker provideTracker(String tag) {
        return new TabTracker(tag);
    }
}
