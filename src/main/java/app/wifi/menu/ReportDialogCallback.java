/*
 * Consumes the report dialog's integer result as a Kotlin function of one argument and drops it,
 * reusing the singleton for each report dialog shown.
 */
package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * ReportDialog返回值的空回调
 */
public final class ReportDialogCallback extends Lambda implements Function1 {
    public static final ReportDialogCallback INSTANCE = new ReportDialogCallback();

    public final void onResult(int resultCode) {}

    @Override
    public Object invoke(Object result) {
        int resultCode = ((Number)result).intValue();
        this.onResult(resultCode);
        return Unit.INSTANCE;
    }

    public ReportDialogCallback() {
        // Declares arity 1 to the Lambda base.
        super(1);
    }
}
