/*
 * Base for dialogs that show a data-binding layout and return a result. createBindingView first
 * locks the dialog against cancel, outside taps and the back key, then asks the subclass's
 * createBinding for the layout binding and keeps it in binding for getBinding. show only goes
 * ahead when both the remote config flag and AppState.isActive hold, so a blocked call leaves the
 * dialog unshown and raises no error. Theme and style come from ThemeRes, the window background is
 * transparent, and onStart sets the dim behind the dialog to 0.8.
 */
package app.award.dialog.success;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import app.award.dialog.libcommon.config.remote.RemoteConfig;
import app.award.dialog.libcommon.state.app.AppState;
import app.base.lib.core.dialog.ResultDialogFragment;
import app.base.ui.view.theme.style.ThemeRes;

public abstract class BaseBindingDialogFragment<T extends ViewDataBinding> extends ResultDialogFragment {

    public T binding;
    public HashMap viewCache;

    @Override
    public ViewDataBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
        // Runs before the binding is built; each of its setters is skipped if getDialog returns
        // null at this point.
        configureDialog();
        binding = createBinding(inflater, container);
        return binding;
    }

    @Override
    public int getDialogTheme() {
        return ThemeRes.INSTANCE.dialogTheme();
    }

    @Override
    public int getStyle() {
        return ThemeRes.INSTANCE.dialogStyle();
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        // The attributes are changed in place and then passed back through setAttributes, which is
        // what applies the 0.8 dim; dimAmount runs from 0 for no dimming to 1 for fully opaque.
        if (attributes != null) {
            attributes.dimAmount = 0.8f;
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
    }

    @Override
    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public final boolean isDialogAllowed() {
        return RemoteConfig.Companion.getInstance().isDialogEnabled()
                && AppState.isActive();
    }

    @Override
    public void show(final FragmentManager manager, final String s) {
        // Returning here adds nothing to the manager, so a blocked dialog produces no result.
        if (!isDialogAllowed()) {
            return;
        }
        super.show(manager, s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This call goes to the subclass override when there is one, so each subclass clears its
        // own map.
        clearViewCache();
    }

    /**
     * Called once per createBindingView; whatever it returns is stored in binding and handed to
     * the base class as the fragment's binding.
     */
    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final T getBinding() {
        return binding;
    }

    /**
     * Back is blocked twice, by setCancelable(false) and by DismissKeyListener consuming the back
     * key, so only the dialog's own views can close it.
     */
    public final void configureDialog() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        final Dialog dialogCancel = getDialog();
        if (dialogCancel != null) {
            dialogCancel.setCanceledOnTouchOutside(false);
        }

        final Dialog dialogKeyListener = getDialog();
        if (dialogKeyListener != null) {
            dialogKeyListener.setOnKeyListener(new DismissKeyListener());
        }
    }
}
