package app.guide;

import com.app.widget.guide.GuideBuilder;
import com.app.base.callback.Callback;

/**
 * Behaves like GuideBooleanCallback: TRUE on both show and dismiss, and null callbacks are
 * skipped.
 */
public final class GuideBooleanCallbackCopy implements GuideBuilder.LifecycleListener {

    public final Callback<Boolean> showCallback;
    public final Callback<Boolean> dismissCallback;

    public GuideBooleanCallbackCopy(Callback<Boolean> showCallback, Callback<Boolean> dismissCallback) {
        this.showCallback = showCallback;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onShow() {
        if (showCallback != null) {
            showCallback.accept(Boolean.TRUE);
        }
    }

    @Override
    public void onDismiss() {
        if (dismissCallback != null) {
            dismissCallback.accept(Boolean.TRUE);
        }
    }
}
