/*
 * Gives MATCH_PARENT and WRAP_CONTENT, layout flags rather than pixel sizes, matching
 * ResultDialogFragment's default width and height.
 */
package app.base.ui.common.dialog.size;

import android.view.ViewGroup;

/** The window size of the full-width reward dialogs: the screen's width, the content's height. */
public final class DialogLayoutSize {
    public static final DialogLayoutSize INSTANCE = new DialogLayoutSize();

    private DialogLayoutSize() {
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
