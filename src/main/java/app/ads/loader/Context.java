/*
 * Module holding the page's android context and tag; each getViewRenderer call builds a new
 * ViewRenderer on that context.
 */
package app.ads.loader;

import com.framework.common.core.ui.render.ViewRenderer;

/**
 * The ad page's module: the android context the page runs in and the page's tag, from which it
 * provides the tag and the page's view renderer.
 */
public class Context {
    /**
     * Fully qualified because this class's own name hides android's Context here.
     */
    private final android.content.Context context;
    private final String tag;

    public Context(android.content.Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public ViewRenderer getViewRenderer() {
        return new ViewRenderer(context);
    }
}
