package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * ReportDialog返回值的空回调
 */
public final class ReportDialogCallback extends Lambda implements Function1 {
    public static final ReportDialogCallback INSTANCE = new ReportDialogCallback();

    /**
     * Empty. A confirmed report is handled by BlockClickListener.
     */
    public final void onIndexSelected(int index) {}

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException if the result is not a Number.
        int index = ((Number)obj).intValue();
        this.onIndexSelected(index);
        return Unit.INSTANCE;
    }

    public ReportDialogCallback() {
        super(1);
    }
}
