/*
 * Modal dialog fragment with a positive and a neutral button, built from ChangeBgDialogBinding.
 * createBindingView inflates and stores the binding. onActivityCreated, which reads that binding,
 * makes the dialog non-cancelable, blocks the back key and wires both buttons. Each button reports
 * its DialogInterface constant through performButtonClick and then dismisses, so the buttons are
 * the only way out offered here. Companion.newInstance returns a plain instance with no arguments.
 */
package app.magic.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.base.lib.core.dialog.ResultDialogFragment;
import app.magic.databinding.ChangeBgDialogBinding;

public final class ChangeBgDialog extends ResultDialogFragment {

    public ChangeBgDialogBinding binding;
    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);

    /**
     * Each getDialog() result is null-checked, so nothing happens for a fragment shown without a
     * dialog. Disabling cancel and outside touches, plus DismissKeyListener consuming the back
     * key, keeps the dialog open until a button is pressed.
     */
    public final void setupDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setOnKeyListener(new DismissKeyListener());
        }
    }

    @Override
    public ViewDataBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ChangeBgDialogBinding inflate = ChangeBgDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "ChangeBgDialogImageError\u2026flater, container, false)");
        // Stored for onActivityCreated, which throws UninitializedPropertyAccessException if it
        // reads the field before this assignment.
        binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setupDialog();
        ChangeBgDialogBinding changeBgDialogBinding = binding;
        if (changeBgDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reports the button constant (BUTTON_POSITIVE is -1) before dismissing.
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // instead of throwing.
        changeBgDialogBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangeBgDialog.this.performButtonClick(DialogInterface.BUTTON_POSITIVE);
                ChangeBgDialog.this.dismissAllowingStateLoss();
            }
        });
        ChangeBgDialogBinding changeBgDialogBinding2 = binding;
        if (changeBgDialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Same sequence with BUTTON_NEUTRAL (-3).
        changeBgDialogBinding2.neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangeBgDialog.this.performButtonClick(DialogInterface.BUTTON_NEUTRAL);
                ChangeBgDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        // A map that was never created is skipped.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

   
    public static final class Companion  {
        public Companion() {
        }

       
        public final ChangeBgDialog newInstance() {
            return new ChangeBgDialog();
        }

        /**
         * Only the static Companion field uses this; it just delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
