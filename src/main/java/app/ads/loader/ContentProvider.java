/*
 * Provider that builds a new TabContent from the tag supplied by its text provider on each get.
 * AdLoader wraps it in DoubleCheck, so only one is made there.
 */
package app.ads.loader;

import javax.inject.Provider;

public final class ContentProvider implements Provider<TabContent> {

    public final Provider<String> textProvider;

    public ContentProvider(Provider<String> textProvider) {this.textProvider = textProvider;}

    public static ContentProvider create(Provider<String> textProvider) {
        return new ContentProvider(textProvider);
    }

    @Override
    public TabContent get() {
        return provideContent(textProvider.get());
    }

    public static TabContent provideContent(String tag) {
        return new TabContent(tag);
    }
}
