/*
 * Provides the pager screen's view callback through CallbackModule. Each call builds a new
 * PageCallback around a tracker taken from the tracker provider at that moment.
 */
package app.ads.loader;

import javax.inject.Provider;

public final class ViewCallbackFactory implements Provider<ChannelConfig.ViewCallback> {
    private final CallbackModule module;
    private final Provider<TabTracker> tracker;

    public ViewCallbackFactory(CallbackModule module, Provider<TabTracker> tracker) {
        this.module = module;
        this.tracker = tracker;
    }

    public static ViewCallbackFactory create(CallbackModule module, Provider<TabTracker> tracker) {
        return new ViewCallbackFactory(module, tracker);
    }

    @Override
    public ChannelConfig.ViewCallback get() {
        return module.provideViewCallback(tracker.get());
    }
}
