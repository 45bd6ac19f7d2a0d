/*
 * Reads pixel sizes from the system Resources' display metrics, so callers need no Context or
 * view.
 */
package com.toolkit.base.core.util.system;

import android.content.res.Resources;

/** The screen's size in pixels. */
public final class ScreenSize {

    private ScreenSize() {
    }

    public static int width() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int height() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
