/*
 * Stateless provider of fallback tab listeners.
 */
package app.ads.loader;

import javax.inject.Provider;

/**
 * The default tab listener: a TabTracker, which reports the page's ad and tab events.
 */
public final class DefaultTabListenerProvider implements Provider<TabContract.TabListener> {

    public static DefaultTabListenerProvider create() {
        return new DefaultTabListenerProvider();
    }

    @Override
    public TabContract.TabListener get() {
        // Builds a new tracker, tagged "default", on every call, so callers don't share one.
        return new TabTracker("default");
    }
}
