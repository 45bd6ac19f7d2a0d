/*
 * Hands dialogs the app's dialog theme and window animation style resources; getDialogTheme just
 * calls dialogTheme, so both give the same id.
 */
package app.base.ui.view.theme.style;

import androidx.fragment.app.DialogFragment;

import com.vellafen.vest.speedwifi.R;

/** The theme, style and window animation of the app's dialogs. */
public final class ThemeRes {
    public static final ThemeRes INSTANCE = new ThemeRes();

    private ThemeRes() {
    }

    public int dialogTheme() {
        return R.style.LibcommonDialogTheme;
    }

    /** The DialogFragment style: no title bar. */
    public int dialogStyle() {
        // Same as ResultDialogFragment's default getStyle.
        return DialogFragment.STYLE_NO_TITLE;
    }

    public int getDialogTheme() {
        return dialogTheme();
    }

    public int getAnimStyle() {
        return R.style.LibcommonDialogAnim;
    }
}
