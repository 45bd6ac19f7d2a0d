/*
 * Static helpers that restyle a Toolbar. applyColor resolves one colour and applies it to the
 * title, subtitle, navigation icon and overflow icon. applyOffset moves the content down by adding
 * to the top padding.
 */
package lib.view.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

/** Toolbar look: one colour for its texts and icons, and an offset of its content from the top. */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    public static void applyColor(Toolbar toolbar, @ColorRes int colorRes) {
        int color = ContextCompat.getColor(toolbar.getContext(), colorRes);
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        Drawable navigation = toolbar.getNavigationIcon();
        if (navigation != null) {
            // mutate gives this drawable its own state, so the filter does not reach other views
            // that share the same icon.
            navigation.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable overflow = toolbar.getOverflowIcon();
        if (overflow != null) {
            overflow.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void applyOffset(Toolbar toolbar, int offsetPx) {
        // Adds to the current padding, so every call shifts the content again: a top padding of
        // 24px plus an offset of 24 gives 48px.
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + offsetPx,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
