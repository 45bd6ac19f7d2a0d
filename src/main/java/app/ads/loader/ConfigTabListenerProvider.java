/*
 * Provides the page's tab listener through Config, with a fallback taken from another provider.
 */
package app.ads.loader;

import javax.inject.Provider;

public final class ConfigTabListenerProvider implements Provider<TabContract.TabListener> {
    private final Config config;
    private final Provider<TabContract.TabListener> defaultProvider;

    public ConfigTabListenerProvider(Config config, Provider<TabContract.TabListener> defaultProvider) {
        this.config = config;
        this.defaultProvider = defaultProvider;
    }

    public static ConfigTabListenerProvider create(Config config, Provider<TabContract.TabListener> defaultProvider) {
        return new ConfigTabListenerProvider(config, defaultProvider);
    }

    @Override
    public TabContract.TabListener get() {
        // The default provider is asked on every call, even when Config has its own listener and
        // ignores the default.
        return config.provideTabListener(defaultProvider.get());
    }
}
