/*
 * Hand-wired dependency component that builds a provider graph once and uses it to inject a
 * presenter and a tab listener into TabPage instances. Builder collects a required Context and an
 * optional Config, which defaults to a new Config. The constructor then calls initProviders, which
 * has to run before any injection because the provider fields start out null. The tag, content,
 * listener, renderer and presenter providers are chained, so later ones pull from earlier ones.
 */
package app.ads.loader;

import com.framework.common.core.ui.render.ViewRenderer;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdLoader extends AdComponent {
    public Provider<TabContent> contentProvider;
    public Provider<String> tagProvider;
    public Provider<ViewRenderer> rendererProvider;
    public Provider<TabContract.TabListener> tabListenerProvider;
    public Provider<TabPage.Presenter> presenterProvider;

    public AdLoader(Context context, Config config) {
        initProviders(context, config);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(TabPage instance) {
        injectTabPage(instance);
    }

    public final TabPage injectTabPage(TabPage instance) {
        // The presenter is injected before the listener, and both come from DoubleCheck-cached
        // providers, so repeated injections reuse the same objects.
        TabPageInjector.injectPresenter(instance, presenterProvider.get());
        TabPageInjector.injectTabListener(instance, tabListenerProvider.get());
        return instance;
    }

    public final void initProviders(Context context, Config config) {
        tagProvider = TagProvider.create(context);
        // DoubleCheck caches the first result, so every injection shares one TabContent, while the
        // tag provider inside it is not cached.
        contentProvider = DoubleCheck.provider(ContentProvider.create(tagProvider));
        tabListenerProvider = DoubleCheck.provider(ConfigTabListenerProvider.create(config, DefaultTabListenerProvider.create()));
        rendererProvider = AdViewProvider.create(context);
        // The presenter is built from the cached content and listener plus an uncached renderer
        // provider. The presenter itself is cached, so every injected page gets the same one.
        presenterProvider = DoubleCheck.provider(PresenterProvider.create(contentProvider, tabListenerProvider,
                rendererProvider));
    }

    public static final class Builder {
        public Context context;
        public Config config;

        public AdComponent build() {
            // Fails if setContext was never called; config alone is optional.
            Preconditions.checkBuilderRequirement(context, Context.class);
            if (config == null) {
                config = new Config();
            }
            return new AdLoader(context, config);
        }

        public Builder setContext(Context context) {
            Preconditions.checkNotNull(context);
            this.context = context;
            return this;
        }

        public Builder setConfig(Config config) {
            Preconditions.checkNotNull(config);
            this.config = config;
            return this;
        }
    }
}
