/*
 * Provides a new PageModel on each call, with the tag read from the tag provider at that moment.
 */
package app.ads.loader;

import javax.inject.Provider;

public final class PageModelFactory implements Provider<PageModel> {
    private final Provider<String> tag;

    public PageModelFactory(Provider<String> tag) {
        this.tag = tag;
    }

    public static PageModelFactory create(Provider<String> tag) {
        return new PageModelFactory(tag);
    }

    @Override
    public PageModel get() {
        return new PageModel(tag.get());
    }
}
