/*
 * Builds a new TabPage.Presenter on each call from the page's content, tab listener and view
 * renderer, each pulled fresh from its provider. Nothing is cached, so two calls give two
 * presenters.
 */
package app.ads.loader;

import com.framework.common.core.ui.render.ViewRenderer;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<TabPage.Presenter> {
    private final Provider<TabContent> content;
    private final Provider<TabContract.TabListener> listener;
    private final Provider<ViewRenderer> renderer;

    public PresenterProvider(Provider<TabContent> content, Provider<TabContract.TabListener> listener,
                             Provider<ViewRenderer> renderer) {
        this.content = content;
        this.listener = listener;
        this.renderer = renderer;
    }

    public static PresenterProvider create(Provider<TabContent> content, Provider<TabContract.TabListener> listener,
                                           Provider<ViewRenderer> renderer) {
        return new PresenterProvider(content, listener, renderer);
    }

    @Override
    public TabPage.Presenter get() {
        // Java evaluates the arguments left to right: content, then listener, then renderer.
        return new TabPage.Presenter(content.get(), listener.get(), renderer.get());
    }
}
