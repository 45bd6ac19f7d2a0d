/*
 * Holds a tab page's injected presenter and tab listener. TabPageInjector writes the
 * package-private fields, which are null before injection.
 */
package app.ads.loader;

import com.framework.common.core.ui.render.ViewRenderer;

/**
 * A tab page with ads; its presenter and tab listener come from AdLoader.
 */
public class TabPage {
    TabPage.Presenter presenter;
    /**
     * Set separately from the presenter's own listener.
     */
    TabContract.TabListener tabListener;

    public TabPage.Presenter getPresenter() {
        return presenter;
    }

    public TabContract.TabListener getTabListener() {
        return tabListener;
    }

    /** The page's content, the listener its events go to and the renderer of its views. */
    public static final class Presenter {
        private final TabContent content;
        private final TabContract.TabListener listener;
        private final ViewRenderer renderer;

        /**
         * Keeps the three values as given, with no null check; none of them changes after
         * construction.
         */
        public Presenter(TabContent content, TabContract.TabListener listener, ViewRenderer renderer) {
            this.content = content;
            this.listener = listener;
            this.renderer = renderer;
        }

        public TabContent getContent() {
            return content;
        }

        public TabContract.TabListener getListener() {
            return listener;
        }

        public ViewRenderer getRenderer() {
            return renderer;
        }
    }
}
