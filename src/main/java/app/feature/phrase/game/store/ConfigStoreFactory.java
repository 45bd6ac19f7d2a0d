/*
 * Supplies the lazy initializer for ConfigStore's shared instance, and builds a new ConfigStore
 * each time invoke runs.
 */
package app.feature.phrase.game.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory lambda for creating the {@link ConfigStore} singleton.
 */
public final class ConfigStoreFactory extends Lambda<ConfigStore> implements Function0<ConfigStore> {

    public static final ConfigStoreFactory INSTANCE = new ConfigStoreFactory();

    public ConfigStoreFactory() {
        // Arity zero marks this as a no-argument function.
        super(0);
    }

    @Override
    public final ConfigStore invoke() {
        return new ConfigStore();
    }
}
