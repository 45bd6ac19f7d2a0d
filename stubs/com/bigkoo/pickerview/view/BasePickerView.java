/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1.x, not served): the
 * members the calendar calls. Its wheels are NumberPickers found in the caller's custom layout.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * A picker shown at the bottom of its activity over a dimmed page; a tap on the dimmed part
 * dismisses it.
 */
public class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private final FrameLayout overlay;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> dismiss());
        contentView = LayoutInflater.from(context).inflate(layoutRes, overlay, false);
        contentView.setClickable(true);
        overlay.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
    }

    public void show() {
        if (!isShowing()) {
            ViewGroup page = ((Activity) context).findViewById(android.R.id.content);
            page.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }
}
