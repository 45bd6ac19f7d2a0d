/*
 * Shows a toast built on the app context, optionally placed just under an anchor view.
 */
package app.feature.common.lib.helper;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.common.base.lib.runtime.holder.AppContextHolder;

/** Shows a toast, near the anchor view when one is given. */
public final class ToastHelper {

    public static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public static void show(String message) {
        // Short toast at the default position.
        INSTANCE.show(message, null, false);
    }

    public void show(String message, View anchor, boolean longDuration) {
        Toast toast = Toast.makeText(AppContextHolder.appContext(), message,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // A detached anchor has no screen position, so the toast keeps its default place.
        if (anchor != null && anchor.isAttachedToWindow()) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The y offset is the anchor's bottom on screen: a top of 400 px plus a height of 120
            // px puts the toast 520 px from the top.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + anchor.getHeight());
        }
        toast.show();
    }
}
