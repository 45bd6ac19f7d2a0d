/*
 * Immutable holder of the view group an ad is placed into; it keeps whatever the constructor got,
 * null included.
 */
package app.ads.base.support.config.data.entity;

import android.view.ViewGroup;

/**
 * A place an ad goes: the container a native ad is shown in (none for a reward video).
 */
public final class AdItem {
    private final ViewGroup content;

    public AdItem(ViewGroup content) {
        this.content = content;
    }

    public ViewGroup getContent() {
        return content;
    }
}
