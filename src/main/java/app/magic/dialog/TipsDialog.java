/*
 * Modal dialog that shows a title and subtitle passed in through fragment arguments and offers a
 * positive and a neutral button. Companion.newInstance puts both strings into the arguments
 * bundle. onActivityCreated runs after createBindingView has stored the binding; it reads the
 * strings back into the title and subTitle fields, writes them to the two TextViews and wires the
 * buttons. Each button reports its DialogInterface constant through performButtonClick and then
 * dismisses. Cancel, outside touches and the back key are all blocked.
 */
package app.magic.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.base.lib.core.dialog.ResultDialogFragment;
import app.magic.databinding.TipsDialogBinding;

public final class TipsDialog extends ResultDialogFragment {

    public TipsDialogBinding binding;
    public HashMap viewCache;

    /**
     * Stays empty when the fragment has no arguments, so the title view is then blank.
     */
    public String title = "";

    public String subTitle = "";

    public static final Companion Companion = new Companion(null);

    /**
     * Null-checked getDialog() calls make this do nothing when there is no dialog.
     * TipsDismissKeyListener consumes KEYCODE_BACK, so only the buttons close the dialog.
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
            dialog3.setOnKeyListener(new TipsDismissKeyListener());
        }
    }

    @Override
    public ViewDataBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TipsDialogBinding inflate = TipsDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "MagicDialogTipsBinding.i\u2026flater, container, false)");
        // Stored for onActivityCreated; reading it there before this assignment throws
        // UninitializedPropertyAccessException.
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
        // The text travels in arguments because the framework keeps a fragment's arguments when it
        // recreates the fragment. The keys must match those newInstance writes, and a missing key
        // yields "". A bare new TipsDialog() has no bundle, so both fields stay "".
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            String string = bundle2.getString("param_title", "");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(TITLE, \"\")");
            title = string;
            String string2 = bundle2.getString("param_subTitle", "");
            Intrinsics.checkNotNullExpressionValue(string2, "it.getString(SUB_TITLE, \"\")");
            subTitle = string2;
        }
        TipsDialogBinding tipsDialogBinding = binding;
        if (tipsDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = tipsDialogBinding.tipsTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tipsTitle");
        textView.setText(title);
        TipsDialogBinding tipsDialogBinding2 = binding;
        if (tipsDialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = tipsDialogBinding2.tipsSubTitle;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tipsSubTitle");
        textView2.setText(subTitle);
        TipsDialogBinding tipsDialogBinding3 = binding;
        if (tipsDialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // performButtonClick gets BUTTON_POSITIVE (-1) before dismissAllowingStateLoss. That call
        // closes the dialog even after the host has saved its state, instead of throwing.
        tipsDialogBinding3.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TipsDialog.this.performButtonClick(DialogInterface.BUTTON_POSITIVE);
                TipsDialog.this.dismissAllowingStateLoss();
            }
        });
        TipsDialogBinding tipsDialogBinding4 = binding;
        if (tipsDialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Same sequence with BUTTON_NEUTRAL (-3).
        tipsDialogBinding4.neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TipsDialog.this.performButtonClick(DialogInterface.BUTTON_NEUTRAL);
                TipsDialog.this.dismissAllowingStateLoss();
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

        
        /**
         * checkNotNullParameter throws on a null title or subtitle before any bundle is built. The
         * keys written here are the ones onActivityCreated reads back.
         */
        public final TipsDialog newInstance(String title, String subTitle) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subTitle, "subTitle");
            Bundle args = new Bundle();
            args.putString("param_title", title);
            args.putString("param_subTitle", subTitle);
            TipsDialog tipsDialog = new TipsDialog();
            tipsDialog.setArguments(args);
            return tipsDialog;
        }

        /**
         * Only the static Companion field uses this; it delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
