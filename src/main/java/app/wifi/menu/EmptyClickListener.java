/*
 * Click listener that does nothing, shared as a single instance.
 */
package app.wifi.menu;

import android.view.View;

/**
 * ReportDialog取消按钮的空回调
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {}

}
