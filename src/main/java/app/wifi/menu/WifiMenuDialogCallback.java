package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * WifiMenuDialogFragment返回值的空回调
 */
public final class WifiMenuDialogCallback extends Lambda implements Function1 {
    public static final WifiMenuDialogCallback INSTANCE = new WifiMenuDialogCallback();

    /**
     * Empty, so the details dialog's result changes nothing here.
     */
    public final void onIndexSelected(int index) {}

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException if the result is not a Number.
        int index = ((Number)obj).intValue();
        this.onIndexSelected(index);
        return Unit.INSTANCE;
    }

    public WifiMenuDialogCallback() {
        super(1);
    }
}
