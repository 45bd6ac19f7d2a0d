/*
 * Provides the pager screen's tag by asking PagerModule each time, so it always returns the
 * module's one tag.
 */
package app.ads.loader;

import javax.inject.Provider;

public final class PagerModuleStringFactory implements Provider<String> {
    private final PagerModule module;

    public PagerModuleStringFactory(PagerModule module) {
        this.module = module;
    }

    public static PagerModuleStringFactory create(PagerModule module) {
        return new PagerModuleStringFactory(module);
    }

    @Override
    public String get() {
        return module.provideTag();
    }
}
