/*
 * Receives the connecting dialog's integer result as a Kotlin one-argument function, unboxes it
 * and ignores it, and a single shared instance serves every subscription.
 */
package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 连接中对话框返回值的空回调
 */
public final class ConnectingDialogCallback extends Lambda implements Function1 {
    public static final ConnectingDialogCallback INSTANCE = new ConnectingDialogCallback();

    public final void onResult(int resultCode) {}

    @Override
    public Object invoke(Object result) {
        // A result that is not a Number throws ClassCastException here.
        int resultCode = ((Number)result).intValue();
        this.onResult(resultCode);
        return Unit.INSTANCE;
    }

    public ConnectingDialogCallback() {
        super(1);
    }
}
