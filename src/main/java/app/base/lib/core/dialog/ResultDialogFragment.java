/*
 * Subclasses pick the view, style and window through the overridable getters. onCreate applies the
 * style, onCreateView builds the binding, and onStart styles the window each time the dialog
 * starts. A result code set by the setters or a button click is held until onDismiss, which hands
 * it to the stream from showForResult.
 */
package app.base.lib.core.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.subjects.MaybeSubject;

/**
 * The app's dialog base: its view is the binding that createBindingView gives (or the layout of
 * getLayoutId), its window takes the theme, size, gravity, background and animations the subclass
 * gives, and showForResult hands on the result code set before it closes (empty when none was set).
 */
public abstract class ResultDialogFragment extends DialogFragment {

    /**
     * Null means no result. The value is never reset, so a dialog shown again hands on the last
     * code unless a new one is set.
     */
    private Integer resultCode;

    /**
     * Set only from showForResult to the next dismiss; a dialog opened with plain show leaves it
     * null and emits nothing.
     */
    private MaybeSubject<Integer> result;

    public ViewDataBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
        int layoutId = getLayoutId();
        // Without a layout id there is no binding, and onCreateView falls back to the superclass's
        // view.
        return layoutId != 0 ? DataBindingUtil.inflate(inflater, layoutId, container, false) : null;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getDialogTheme() {
        return 0;
    }

    public int getStyle() {
        return STYLE_NO_TITLE;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getAnimStyle() {
        return 0;
    }

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public Drawable getBackgroundDrawable() {
        // Colour 0 is fully transparent, so only the layout's own background shows.
        return new ColorDrawable(0);
    }

    public void applyWindowAnimations(Window window) {
        if (getAnimStyle() != 0) {
            window.setWindowAnimations(getAnimStyle());
        }
    }

    public int getStatusBarColor() {
        return 0;
    }

    public int getNavBarColor() {
        return 0;
    }

    public void clearViewCache() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before the dialog is made, which DialogFragment does after onCreate.
        setStyle(getStyle(), getDialogTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = createBindingView(inflater, container);
        if (binding == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fragment not shown as a dialog has no Dialog, and then no window styling is applied.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(getBackgroundDrawable());
            window.setLayout(getDialogWidth(), getDialogHeight());
            window.setGravity(getGravity());
            applyWindowAnimations(window);
            // 0 means leave the bar as it is, so a fully transparent bar colour can't be requested
            // here.
            if (getStatusBarColor() != 0) window.setStatusBarColor(getStatusBarColor());
            if (getNavBarColor() != 0) window.setNavigationBarColor(getNavBarColor());
        }
    }

    public void setResultCode(int code) {
        resultCode = code;
    }

    public void setResult(Integer code) {
        // Unlike setResultCode this accepts null, which clears the result so the stream completes
        // empty.
        resultCode = code;
    }

    /** A button of the dialog was clicked: its id is the result. */
    public void performButtonClick(int which) {
        resultCode = which;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    /** Shows the dialog; the stream gives its result code when it closes, or completes empty. */
    public Maybe<Integer> showForResult(FragmentManager manager, String tag) {
        // Made before show so that the dismiss of this showing finds it.
        result = MaybeSubject.create();
        show(manager, tag);
        return result;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MaybeSubject<Integer> subject = result;
        // Cleared before emitting, so a repeated dismiss emits nothing more.
        result = null;
        if (subject != null) {
            if (resultCode != null) {
                // Subscribers receive the code synchronously inside onDismiss.
                subject.onSuccess(resultCode);
            } else {
                subject.onComplete();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
