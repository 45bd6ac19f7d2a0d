/*
 * Supplies an Android Context to injection code: get delegates to the static provideContext, which
 * asks the module each time and throws a NullPointerException if the module returns null.
 */
package app.ads.loader;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
    public final ContextModule module;
    
    public ContextProvider(final ContextModule module) {
        this.module = module;
    }
    
    @Override
    public Context get() {
        return provideContext(this.module);
    }
    
    /**
     * Each call wraps the module in a new provider, and nothing is cached between get calls.
     */
    public static ContextProvider create(final ContextModule module) {
        return new ContextProvider(module);
    }
    
    public static Context provideContext(final ContextModule module) {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
