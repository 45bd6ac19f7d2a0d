package app.magic.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Used by TipsDialog. Any key other than back returns false and gets default handling.
 */
public final class TipsDismissKeyListener implements DialogInterface.OnKeyListener {

    // Consumes the back key (KEYCODE_BACK) so the dialog stays open
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
