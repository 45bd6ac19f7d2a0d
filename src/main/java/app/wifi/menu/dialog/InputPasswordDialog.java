/*
 * Collects a Wi-Fi password for one network and hands it to a connecting dialog. The network
 * travels through MemoryStore under "wifi_info": newInstance stores it, and onActivityCreated
 * reads it back into wifiInfoLiveData, then either closes or wires up the views. Confirm is
 * enabled only while the field holds at least 8 characters. A click opens ConnectingDialogFragment
 * for a result and reacts to the returned state ordinal: a connection sets this dialog's own
 * result and closes it, and an authentication error or timeout shows the tip text. The binding
 * must be stored by createBindingView before any listener or the delayed keyboard runnable reads
 * it.
 */
package app.wifi.menu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.blankj.utilcode.util.KeyboardUtils;
import com.kit.android.view.ViewClicks;

import io.reactivex.rxjava3.core.Single;

import app.base.lib.core.dialog.ResultDialogFragment;
import app.base.lib.core.store.memory.MemoryStore;
import app.sdk.core.boot.EventReporter;
import app.wifi.data.model.entity.WifiInfo;
import app.wifi.data.network.model.ConnectState;
import app.wifi.feature.menu.R;
import app.wifi.feature.menu.databinding.WifiDialogInputPasswordBinding;
import app.wifi.feature.menu.ui.dialog.connecting.ConnectingDialogFragment;

public final class InputPasswordDialog extends ResultDialogFragment {
    public static final Companion companion = new Companion(null);
    /**
     * onResume posts the keyboard request here, and onPause clears every pending callback, so no
     * keyboard request runs once the dialog is paused.
     */
    public final Handler handler = new Handler();
    public WifiDialogInputPasswordBinding binding;
    /**
     * Holds the network read in onActivityCreated. It is null when the store had no WifiInfo, and
     * the confirm listener checks it again before connecting.
     */
    public MutableLiveData<WifiInfo> wifiInfoLiveData = new MutableLiveData<>();

    /**
     * Cleared by clearViewCache on onDestroyView; a null map is skipped there.
     */
    public HashMap viewCache;

    /**
     * Used by setupViews, the listeners and the keyboard runnable. It throws if called before
     * createBindingView has stored the binding, so nothing may reach it earlier.
     */
    public final WifiDialogInputPasswordBinding requireBinding() {
        WifiDialogInputPasswordBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // throwUninitializedPropertyAccessException always throws; the following throw only
        // satisfies Java's rule that a non-void method must return or throw on every path.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public ViewDataBinding createBindingView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container; the binding is kept for requireBinding and
        // also returned to the base class.
        WifiDialogInputPasswordBinding inflated = WifiDialogInputPasswordBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "WifiDialogInputPasswordB\u2026flater, container, false)");
        this.binding = inflated;
        return inflated;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Object value = MemoryStore.Companion.getInstance().get("wifi_info");
        // The stored value comes back as Object and is narrowed with instanceof, so a missing key
        // and an object of another type both become null instead of causing a ClassCastException.
        WifiInfo wifiInfo = (WifiInfo) (!(value instanceof WifiInfo) ? null : value);
        this.wifiInfoLiveData.setValue(wifiInfo);
        if (this.wifiInfoLiveData.getValue() == null) {
            // With no network there is nothing to connect to. dismissAllowingStateLoss closes the
            // dialog even if the fragment state has already been saved.
            dismissAllowingStateLoss();
        } else {
            setupViews();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs 500 ms after every resume, so the soft keyboard also reappears when the user
        // returns from another screen.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                EditText editText = requireBinding().inputPasswordNameEt;
                Intrinsics.checkNotNullExpressionValue(editText, "mBinding.inputPasswordNameEt");
                KeyboardUtils.showSoftInput(editText);
            }
        }, 500L);
    }

    public final MutableLiveData<WifiInfo> getWifiInfoLiveData() {
        return this.wifiInfoLiveData;
    }

    public final void setupViews() {
        EventReporter.report("wifi_input_password_show");
        WifiDialogInputPasswordBinding binding = requireBinding();
        // Exposes this fragment to the layout's data-binding expressions.
        binding.setDialog(this);
        Button confirmButton = binding.inputPasswordConfirmTv;
        Intrinsics.checkNotNullExpressionValue(confirmButton, "mBinding.inputPasswordConfirmTv");
        // The field starts empty, so confirm starts disabled; the text watcher below turns it on.
        confirmButton.setEnabled(false);
        TextView tipText = binding.inputPasswordTipTv;
        Intrinsics.checkNotNullExpressionValue(tipText, "mBinding.inputPasswordTipTv");
        // The tip stays hidden until an auth error or timeout arrives.
        tipText.setVisibility(View.GONE);
        ImageView showPasswordIcon = binding.inputPasswordShowIv;
        Intrinsics.checkNotNullExpressionValue(showPasswordIcon, "mBinding.inputPasswordShowIv");
        ViewClicks.onClick(showPasswordIcon, new ShowPasswordClickListener());
        binding.inputPasswordNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Button confirm = requireBinding().inputPasswordConfirmTv;
                Intrinsics.checkNotNullExpressionValue(confirm, "mBinding.inputPasswordConfirmTv");
                // Counts characters of the current text, with null treated as 0: 7 characters keep
                // confirm disabled and 8 enable it, and deleting back to 7 disables it again.
                confirm.setEnabled((charSequence != null ? charSequence.length() : 0) >= 8);
            }
        });
        Button cancelButton = binding.inputPasswordCancelTv;
        Intrinsics.checkNotNullExpressionValue(cancelButton, "mBinding.inputPasswordCancelTv");
        ViewClicks.onClick(cancelButton, new CancelClickListener());
        // This is the same button the watcher enables, so a click can only happen once the
        // password has at least 8 characters.
        ViewClicks.onClick(confirmButton, new ConnectClickListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InputPasswordDialog newInstance(WifiInfo wifiInfo) {
            Intrinsics.checkNotNullParameter(wifiInfo, "wifiInfo");
            // The network is handed to onActivityCreated through the shared store
            MemoryStore.Companion.getInstance().put("wifi_info", wifiInfo);
            return new InputPasswordDialog();
        }
    }

    /**
     * Kotlin-style function object for ViewClicks.onClick: invoke casts its argument to View and
     * returns Unit.
     */
    private final class ShowPasswordClickListener extends Lambda implements Function1 {
        public ShowPasswordClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }

        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            EditText editText = requireBinding().inputPasswordNameEt;
            Intrinsics.checkNotNullExpressionValue(editText, "mBinding.inputPasswordNameEt");
            // Checks equality against the shared masking instance. Any other method, including
            // none, counts as visible, so the click switches the field back to masked.
            if (Intrinsics.areEqual(editText.getTransformationMethod(), PasswordTransformationMethod.getInstance())) {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ImageView imageView = requireBinding().inputPasswordShowIv;
                Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.inputPasswordShowIv");
                imageView.setImageResource(R.drawable.wifi_icon_input_visible);
            } else {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ImageView imageView = requireBinding().inputPasswordShowIv;
                Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.inputPasswordShowIv");
                imageView.setImageResource(R.drawable.wifi_icon_input_invisible);
            }
            // Puts the cursor at the end of the text after the toggle, so further typing appends.
            editText.setSelection(editText.getText().length());
        }
    }

    private final class CancelClickListener extends Lambda implements Function1 {
        public CancelClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }

        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            EventReporter.report("wifi_input_password_cancel");
            // Closes without calling setResult, so no connection state is reported for a cancel.
            InputPasswordDialog.this.dismiss();
        }
    }

    private final class ConnectClickListener extends Lambda implements Function1 {
        public ConnectClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }

        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            EventReporter.report("wifi_input_password_confirm");
            WifiInfo wifiInfo = InputPasswordDialog.this.getWifiInfoLiveData().getValue();
            EditText editText = requireBinding().inputPasswordNameEt;
            Intrinsics.checkNotNullExpressionValue(editText, "mBinding.inputPasswordNameEt");
            // The password is passed exactly as typed, without trimming.
            String password = editText.getText().toString();
            if (wifiInfo == null) {
                // Reports an event and closes the dialog when no network is held.
                EventReporter.report("\u5bc6\u7801\u8fde\u63a5\u5931\u8d25:WiFi\u4fe1\u606f\u5f02\u5e38");
                InputPasswordDialog.this.dismissAllowingStateLoss();
                return;
            }
            ResultDialogFragment connectingDialog = ConnectingDialogFragment.Companion.newInstance(wifiInfo, password);
            FragmentManager parentFragmentManager = InputPasswordDialog.this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            // If the connecting dialog closes without a result, the empty stream becomes UNKNOWN's
            // ordinal. That value matches none of the branches in onConnectStateChanged, so this
            // dialog stays open unchanged.
            Single<Integer> connectResult = connectingDialog.showForResult(parentFragmentManager, "ConnectingDialog").defaultIfEmpty(ConnectState.UNKNOWN.ordinal());
            Intrinsics.checkNotNullExpressionValue(connectResult, "ConnectingDialogFragment\u2026orkState.UNKNOWN.ordinal)");
            // Each confirm click opens a new connecting dialog and starts a new subscription to
            // its result.
            connectResult.subscribe(new ConnectStateObserver()::invoke);
        }

        private final class ConnectStateObserver extends Lambda implements Function1 {
            public ConnectStateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object state) {
                onConnectStateChanged((Integer) state);
                return Unit.INSTANCE;
            }

            /**
             * The result is an Integer, so states are matched by enum ordinal. Any state other
             * than the three handled here, such as UNKNOWN, changes nothing, and a tip shown
             * earlier stays visible.
             */
            public final void onConnectStateChanged(Integer state) {
                Log.d("InputPasswordDialog", "bindView: it:" + state);
                if (state != null && state.intValue() == ConnectState.CONNECTED.ordinal()) {
                    // The result is set before dismiss, so the state is already recorded for
                    // whoever waits on this dialog's result when it closes.
                    InputPasswordDialog.this.setResult(state);
                    InputPasswordDialog.this.dismiss();
                } else if (state != null && state.intValue() == ConnectState.ERROR_AUTHENTICATING.ordinal()) {
                    TextView textView = requireBinding().inputPasswordTipTv;
                    Intrinsics.checkNotNullExpressionValue(textView, "mBinding.inputPasswordTipTv");
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("\u8fde\u63a5\u5931\u8d25");
                } else if (state != null && state.intValue() == ConnectState.ERROR_TIMEOUT.ordinal()) {
                    // Same handling as the authentication branch: the tip is made visible and
                    // given this branch's own fixed message.
                    TextView textView = requireBinding().inputPasswordTipTv;
                    Intrinsics.checkNotNullExpressionValue(textView, "mBinding.inputPasswordTipTv");
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("\u8fde\u63a5\u8d85\u65f6");
                }
            }
        }
    }
}
