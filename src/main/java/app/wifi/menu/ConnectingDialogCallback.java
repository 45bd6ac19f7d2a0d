package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 连接中对话框返回值的空回调
 */
public final class ConnectingDialogCallback extends Lambda implements Function1 {
    public static final ConnectingDialogCallback INSTANCE = new ConnectingDialogCallback();

    /**
     * Empty, so the connecting dialog's result changes nothing here.
     */
    public final void onIndexSelected(int index) {}

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException if the result is not a Number.
        int index = ((Number)obj).intValue();
        this.onIndexSelected(index);
        return Unit.INSTANCE;
    }

    public ConnectingDialogCallback() {
        super(1);
    }
}
