package app.award.dialog.success;

import android.app.Application;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.framework.base.core.common.util.AppContextHolder;
import app.framework.base.core.common.util.LifecycleRunner;
import app.framework.base.core.dialog.BaseRxDialog;
import app.framework.base.core.logging.vlog.VLog;

import app.award.lib.common.R;
import app.award.lib.common.toast.ToastHelper;
import app.award.lib.common.util.NetworkUtils;

/**
 * Shows result dialogs for one lifecycle owner and checks the network before each one.
 */
public final class DialogShower {
    public static final Companion companion = new Companion(null);
    public final Application app;
    public LifecycleOwner lifecycleOwner;
    public LifecycleRunner lifecycleScope;

    public DialogShower(LifecycleOwner lifecycleOwner) {
        app = AppContextHolder.INSTANCE.getApp();
        this.lifecycleOwner = lifecycleOwner;
        lifecycleScope = new LifecycleRunner(lifecycleOwner);
    }

    /**
     * 通过 lifecycleScope 执行, 订阅 dialog 结果, 回传给 block 执行
     */
    public final void show(BaseRxDialog dialog, FragmentManager manager, String tag,
            Function1<? super Integer, Unit> block) {
        // 触发弹窗前先判断是否有网络
        if (!NetworkUtils.INSTANCE.isNetworkAvailable()) {
            Companion.logger(companion).warn("not network,show dialog fail!");
            ToastHelper toast = ToastHelper.INSTANCE;
            String message = app.getString(R.string.network_cnn_err);
            ToastHelper.show(toast, message, null, false, 6, null);
            // When offline, only a toast is shown. The dialog never opens and block is never
            // invoked, so callers get no result.
            return;
        }
        // The subscription is posted through lifecycleScope rather than started here. The result
        // arrives as a Number, and block receives its int value.
        lifecycleScope.post(() -> SubscribersKt.o0O0Ooo0(dialog.showForResult(manager, tag), null, null,
                result -> {
                    block.invoke(((Number) result).intValue());
                    return Unit.INSTANCE;
                }, 3, null));
    }

    public static final class Companion {
        public Companion() {
        }

        public static final VLog.ScopedLogger logger(Companion companion) {
            return companion.getLogger();
        }

        public final VLog.ScopedLogger getLogger() {
            // Each call creates a new scoped logger, always tagged GameDialogControl.
            VLog.ScopedLogger logger = VLog.scoped("GameDialogControl");
            return logger;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
