/*
 * Receives the integer result of the WiFi menu dialog, which is shown for an already connected
 * network, as a Kotlin one-argument function and ignores it, with one instance shared.
 */
package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * WifiMenuDialogFragment返回值的空回调
 */
public final class WifiMenuDialogCallback extends Lambda implements Function1 {
    public static final WifiMenuDialogCallback INSTANCE = new WifiMenuDialogCallback();

    public final void onResult(int resultCode) {}

    @Override
    public Object invoke(Object result) {
        int resultCode = ((Number)result).intValue();
        this.onResult(resultCode);
        return Unit.INSTANCE;
    }

    public WifiMenuDialogCallback() {
        super(1);
    }
}
