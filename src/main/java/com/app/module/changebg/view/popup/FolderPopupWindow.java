/*
 * Wraps a FolderAdapter in a full-width popup whose content view is the inflated RecyclerView.
 * Every dismissal, however caused, runs the same listener, which restores opacity and notifies the
 * caller.
 */
package com.app.module.changebg.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.app.module.changebg.R;
import com.app.module.changebg.adapter.listener.PopupAnimationListener;
import com.app.module.changebg.model.FolderItem;

import java.util.List;

/**
 * The photo picker's folder list, dropped down under its top bar. When it closes it brings the
 * activity's window back to full opacity and tells its PopupAnimationListener.
 */
public class FolderPopupWindow extends PopupWindow {

    private final FolderAdapter adapter;

    private PopupAnimationListener popupAnimationListener;

    public FolderPopupWindow(Activity activity, List<FolderItem> folders) {
        // The last argument makes the popup focusable, so it takes touches and back presses while
        // shown.
        super(LayoutInflater.from(activity).inflate(R.layout.change_bg_popup_folder, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        adapter = new FolderAdapter(folders);
        ((RecyclerView) getContentView()).setAdapter(adapter);
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // Alpha is set back to 1 on each dismiss, whoever lowered it.
            attributes.alpha = 1f;
            activity.getWindow().setAttributes(attributes);
            if (popupAnimationListener != null) {
                popupAnimationListener.onPopupDismiss();
            }
        });
    }

    /**
     * Callers set the folder select listener through this adapter.
     */
    public FolderAdapter getAdapter() {
        return adapter;
    }

    public void setPopupAnimationListener(PopupAnimationListener listener) {
        popupAnimationListener = listener;
    }
}
