/*
 * Gives the WiFi menu one entry point for its actions. Each public method rejects a null WifiInfo
 * with a toast and returns false, and otherwise shows a result dialog or navigates and returns
 * true. connectWifi reports the click through WifiMenuNavigator, then picks a dialog by state: the
 * menu dialog if already connected, the connecting dialog for open or OWE networks, and the
 * password dialog otherwise. Each dialog's result stream goes to a shared callback singleton that
 * discards the value, so true means only that the dialog was requested, not that a connection
 * succeeded.
 */
package app.wifi.menu;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.base.lib.core.dialog.ResultDialogFragment;
import app.feature.common.lib.helper.ToastHelper;
import app.wifi.data.model.entity.WifiInfo;
import app.wifi.router.core.SceneRouter;
import app.wifi.ui.menu.dialog.common.CommonDialogBuilder;
import app.wifi.menu.dialog.InputPasswordDialog;
import app.wifi.menu.dialog.WifiMenuDialog;
import app.wifi.feature.menu.ui.dialog.connecting.ConnectingDialogFragment;

public final class WifiMenuHelper {
    public static final WifiMenuHelper INSTANCE = new WifiMenuHelper();

    /**
     * WiFi连接入口 - 对外提供统一连接接口
     */
    public final boolean connectWifi(FragmentActivity activity, WifiInfo wifiInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // 参数校验
        if (wifiInfo == null) {
            ToastHelper.show("wifi信息不能为空");
            return false;
        }

        // This runs only after the null check, because handleWifiConnection rejects a null
        // argument; it reports a connected or disconnected click before any dialog appears.
        WifiMenuNavigator.INSTANCE.handleWifiConnection(wifiInfo);

        // 连接状态判断
        if (wifiInfo.isConnected()) {
            // 已连接，显示wifi详情
            Log.i("WifiMenuHelper", "connect: 已连接,弹出详情");
            ResultDialogFragment dialog = WifiMenuDialog.Companion.newInstance(wifiInfo);

            // 显示对话框，返回值交给回调处理
            dialog.showForResult(activity.getSupportFragmentManager(), "WifiMenuDialogFragment")
                    .subscribe(WifiMenuDialogCallback.INSTANCE::invoke);

            return true;
        } else if (wifiInfo.isOpen() || wifiInfo.getEncryptType() == WifiInfo.ENCRYPT_OWE) {
            // 不需要密码连接
            Log.d("WifiMenuHelper", "connect: 不需要密码连接");
            // OWE networks are encrypted but need no password, so they share the open-network
            // path.
            return showConnectingDialog(activity, wifiInfo);
        } else {
            // 需要密码连接
            Log.d("WifiMenuHelper", "connect: 需要密码连接");
            // Any encryption type other than OWE ends up here and asks for a password first.
            return showPasswordDialog(activity, wifiInfo);
        }
    }
    /**
     * 跳转WiFi详情页
     */
    public final boolean navigateToDetail(FragmentActivity activity, WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            ToastHelper.show("wifi信息不能为空");
            return false;
        }

        // WifiDetailArgs fills the wifi_info extra on the Postcard for this route.
        SceneRouter.navigate(activity, "/wifi/fragment/detail", new WifiDetailArgs(wifiInfo));
        return true;
    }

    /**
     * 显示连接中对话框
     */
    public final boolean showConnectingDialog(FragmentActivity activity, WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            ToastHelper.show("wifi信息不能为空");
            return false;
        }

        ResultDialogFragment dialog = ConnectingDialogFragment.Companion.newInstance(wifiInfo, "");

        // 显示对话框，返回值交给回调处理
        dialog.showForResult(activity.getSupportFragmentManager(), "ConnectingDialog")
                .subscribe(ConnectingDialogCallback.INSTANCE::invoke);

        return true;
    }

    /**
     * 显示举报对话框
     */
    public final boolean showReportDialog(FragmentActivity activity, WifiInfo wifiInfo, Function1<? super WifiInfo , Unit> block) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(block, "block");

        if (wifiInfo == null) {
            ToastHelper.show("wifi信息不能为空");
            return false;
        }

        CommonDialogBuilder dialog = CommonDialogBuilder.Builder.create();
        dialog.setTitle("举报钓鱼WiFi");
        dialog.setMessage("确定要举报 " + wifiInfo.getSsid() + " 为钓鱼WiFi吗");
        // Cancel uses a no-op listener, so only the positive button runs block.
        dialog.setCancelListener(EmptyClickListener.INSTANCE);
        // block receives the same WifiInfo whose SSID appears in the message.
        dialog.setPositiveButton("确定举报", new BlockClickListener(block, wifiInfo));


        // 显示对话框，返回值交给回调处理
        dialog.showForResult(activity.getSupportFragmentManager(), "CommonDialogFragment")
                .subscribe(ReportDialogCallback.INSTANCE::invoke);

        // Returns true once the dialog is shown; whether the user confirms the report reaches the
        // caller only through block.
        return true;
    }

    /**
     * 显示密码输入对话框
     */
    public final boolean showPasswordDialog(FragmentActivity activity, WifiInfo wifiInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        if (wifiInfo == null) {
            ToastHelper.show("wifi信息不能为空");
            return false;
        }

        ResultDialogFragment dialog = InputPasswordDialog.companion.newInstance(wifiInfo);

        // 显示对话框，返回值交给回调处理
        dialog.showForResult(activity.getSupportFragmentManager(), "InputPasswordDialog")
                .subscribe(PasswordDialogCallback.INSTANCE::invoke);

        return true;
    }
}
