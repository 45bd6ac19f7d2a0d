/*
 * Provides the page tag held by the Context module, unchanged, on every call.
 */
package app.ads.loader;

import javax.inject.Provider;

public final class TagProvider implements Provider<String> {
    private final Context module;

    public TagProvider(Context module) {
        this.module = module;
    }

    public static TagProvider create(Context module) {
        return new TagProvider(module);
    }

    @Override
    public String get() {
        return module.getTag();
    }
}
