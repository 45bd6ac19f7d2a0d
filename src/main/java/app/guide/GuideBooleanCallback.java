/*
 * Adapts a guide's lifecycle to two optional Boolean callbacks, one for show and one for dismiss.
 * A null callback makes that event a no-op, and both events deliver TRUE rather than a state.
 */
package app.guide;

import com.app.widget.guide.GuideBuilder;
import com.app.base.callback.Callback;

public final class GuideBooleanCallback implements GuideBuilder.LifecycleListener {
    public final Callback<Boolean> showCallback;
    public final Callback<Boolean> dismissCallback;

    public GuideBooleanCallback(Callback<Boolean> showCallback, Callback<Boolean> dismissCallback) {
        this.showCallback = showCallback;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onShow() {
        Callback<Boolean> callback = showCallback;
        if (callback != null) {
            callback.accept(Boolean.TRUE);
        }
    }

    @Override
    public void onDismiss() {
        Callback<Boolean> callback = dismissCallback;
        if (callback != null) {
            // Dismissal also reports TRUE, so receivers tell the events apart only by which
            // callback fires.
            callback.accept(Boolean.TRUE);
        }
    }
}
