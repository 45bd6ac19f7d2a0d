/*
 * Shows a result-returning dialog only when the device has network, and hands the dialog's int
 * result to a caller-supplied callback. When offline it logs a warning, shows a network-error
 * toast and returns without showing anything. When online, the show-and-subscribe call is posted
 * to a LifecycleRunner built from the lifecycle owner given to the constructor. A shared companion
 * supplies the scoped logger.
 */
package app.award.dialog.success;

import android.app.Application;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.base.lib.common.log.vlog.VLog;
import app.base.lib.core.dialog.ResultDialogFragment;
import app.common.base.lib.runtime.holder.AppContextHolder;
import app.framework.base.core.common.util.LifecycleRunner;

import app.award.lib.common.R;
import app.feature.common.lib.helper.ToastHelper;
import app.live.feed.connection.NetworkUtil;

public final class DialogShower {
    public static final Companion companion = new Companion(null);
    public final Application app;
    public LifecycleOwner lifecycleOwner;
    /**
     * Built once per instance from the same owner; show posts its work here.
     */
    public LifecycleRunner lifecycleScope;

    public DialogShower(LifecycleOwner lifecycleOwner) {
        app = AppContextHolder.INSTANCE.getApp();
        this.lifecycleOwner = lifecycleOwner;
        lifecycleScope = new LifecycleRunner(lifecycleOwner);
    }

    /**
     * 通过 lifecycleScope 执行, 订阅 dialog 结果, 回传给 block 执行
     */
    public final void show(ResultDialogFragment dialog, FragmentManager manager, String tag,
            Function1<? super Integer, Unit> block) {
        // 触发弹窗前先判断是否有网络
        if (!NetworkUtil.isNetworkConnected(app)) {
            companion.getLogger().warn("not network,show dialog fail!");
            ToastHelper toast = ToastHelper.INSTANCE;
            String message = app.getString(R.string.network_cnn_err);
            toast.show(message, null, false);
            // Returning here means block never runs for this call.
            return;
        }
        // The subscription is posted through lifecycleScope rather than started here. block
        // receives the result's int value.
        lifecycleScope.post(() -> dialog.showForResult(manager, tag).subscribe(
                result -> {
                    block.invoke(result.intValue());
                }));
    }

    public static final class Companion {
        public Companion() {
        }

        public final VLog.Scoped getLogger() {
            // A new scoped logger is built on every call; nothing is cached.
            VLog.Scoped logger = VLog.scoped("GameDialogControl");
            return logger;
        }

        /**
         * The marker is ignored; it only selects this overload, which delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
