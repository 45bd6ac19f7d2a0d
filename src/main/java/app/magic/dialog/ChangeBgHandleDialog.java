/*
 * Non-cancelable dialog fragment built from HandleImageDialogBinding. It uses the ThemeRes dialog
 * theme and animation and gives the base class a transparent background. Once the activity is
 * created it blocks cancel, outside touches and the back key. It wires no buttons, so closing it
 * is left to code outside this class.
 */
package app.magic.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.base.lib.core.dialog.ResultDialogFragment;
import app.base.ui.view.theme.style.ThemeRes;
import app.magic.databinding.HandleImageDialogBinding;

public final class ChangeBgHandleDialog extends ResultDialogFragment {

    public HandleImageDialogBinding binding;
    public HashMap viewCache;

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
            // HandleDismissKeyListener returns true for KEYCODE_BACK. That consumes both the down
            // and up events, so the back key cannot close the dialog.
            dialog3.setOnKeyListener(new HandleDismissKeyListener());
        }
    }

    @Override
    public ViewDataBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        HandleImageDialogBinding inflate = HandleImageDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "ChangeBgHandleImageAniDi\u2026flater, container, false)");
        // Stored before being returned; reading the field while it is still unassigned throws
        // UninitializedPropertyAccessException.
        binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return inflate;
    }

    @Override
    public int getDialogTheme() {
        // Theme and animation are read from the ThemeRes singleton on each call rather than fixed
        // in this class.
        return ThemeRes.INSTANCE.getDialogTheme();
    }

    @Override
    public int getAnimStyle() {
        return ThemeRes.INSTANCE.getAnimStyle();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setupDialog();
    }

    @Override
    public Drawable getBackgroundDrawable() {
        // Colour value 0 is ARGB with alpha 0, so this drawable is fully transparent.
        return new ColorDrawable(0);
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

}
