/*
 * Holds the Context it is given at construction and returns it from getContext; it stores nothing
 * else.
 */
package com.framework.common.core.ui.render;

import android.content.Context;

/**
 * Renders a page's views in the context it was made for.
 */
public class ViewRenderer {
    private final Context context;

    public ViewRenderer(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
