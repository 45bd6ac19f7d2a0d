/*
 * Wires the pager screen's dependencies in Dagger's generated style: the Builder requires a
 * PagerModule, initialize chains providers from the module's tag string up to a tab listener, and
 * inject pushes the listener and view callback into a PagerScreen. The view callback, page model
 * and tab listener are cached once per component, while the tag, tracker and adapter providers
 * build a new value on each get.
 */
package app.ads.loader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PagerComponent extends BasePagerComponent {
    public Provider<String> tagProvider;
    public Provider<com.feed.base.ui.adapter.pager.TabPagerAdapter> adapterProvider;
    public Provider<PagerScreen.TabListener> tabListenerProvider;
    public Provider<PageModel> pageModelProvider;
    public Provider<TabTracker> trackerProvider;
    public Provider<ChannelConfig.ViewCallback> viewCallbackProvider;

    public static Builder builder() {
        return new Builder();
    }

    // Providers wrapped in DoubleCheck hand out one shared instance per component.
    public final void initialize(final PagerModule pagerModule, final CallbackModule callbackModule) {
        // Order matters: each factory takes providers assigned on earlier lines, so moving a line
        // would hand a still-null field to a factory.
        this.tagProvider = PagerModuleStringFactory.create(pagerModule);
        this.trackerProvider = TabTrackerProvider.create(this.tagProvider);
        this.viewCallbackProvider = DoubleCheck.provider(ViewCallbackFactory.create(callbackModule, this.trackerProvider));
        this.adapterProvider = TabPagerAdapterFactory.create(pagerModule);
        this.pageModelProvider = DoubleCheck.provider(PageModelFactory.create(this.tagProvider));
        // The listener is built from the cached page model and view callback, so it shares the
        // same callback instance that injectPagerScreen gives the screen.
        this.tabListenerProvider = DoubleCheck.provider(TabListenerFactory.create(this.pageModelProvider, this.viewCallbackProvider, this.adapterProvider));
    }

    public final PagerScreen injectPagerScreen(final PagerScreen pagerScreen) {
        // Both get calls return this component's cached instances, so injecting several screens
        // gives them the same listener and callback.
        PagerScreenMembersInjector.injectTabListener(pagerScreen, this.tabListenerProvider.get());
        PagerScreenMembersInjector.injectViewCallback(pagerScreen, this.viewCallbackProvider.get());
        return pagerScreen;
    }

    public PagerComponent(final PagerModule pagerModule, final CallbackModule callbackModule) {
        this.initialize(pagerModule, callbackModule);
    }

    @Override
    public void inject(final PagerScreen pagerScreen) {
        this.injectPagerScreen(pagerScreen);
    }

    public static final class Builder
    {
        public PagerModule pagerModule;
        public CallbackModule callbackModule;

        public BasePagerComponent build() {
            // Throws IllegalStateException when pagerModule was never set.
            Preconditions.checkBuilderRequirement(this.pagerModule, PagerModule.class);
            // The callback module is optional and falls back to a default instance.
            if (this.callbackModule == null) {
                this.callbackModule = new CallbackModule();
            }
            return new PagerComponent(this.pagerModule, this.callbackModule);
        }

        public Builder callbackModule(final CallbackModule callbackModule) {
            // A null argument is rejected here, so only an unset module reaches the default
            // fallback in build.
            this.callbackModule = Preconditions.checkNotNull(callbackModule);
            return this;
        }

        public Builder pagerModule(final PagerModule pagerModule) {
            this.pagerModule = Preconditions.checkNotNull(pagerModule);
            return this;
        }
    }
}
