/*
 * Stand-in for the vimedia ad SDK's ADRender: one ad of a position. It loads at once (a position
 * the app's ad config doesn't know fails), shows a native ad as a plain view with a close button
 * in the container it is given, plays any other ad (a reward video, an interstitial) at once
 * (opened, for a video rewarded, closed), and reports each status to its own callback and to
 * ADManager's.
 */
package com.vimedia.ad.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sdk.ad.result.AdError;
import app.sdk.ad.result.OpenResult;

public class ADRender {

    private final ADParam param;
    private ADManager.ADParamCallback callback;
    private View view;

    private ADRender(ADParam param) {
        this.param = param;
    }

    public static ADRender create(String positionName) {
        return new ADRender(new ADParam(positionName, ADManager.getInstance().typeOf(positionName)));
    }

    public ADParam getParam() {
        return param;
    }

    public void load(ADManager.ADParamCallback callback) {
        this.callback = callback;
        ADManager sdk = ADManager.getInstance();
        sdk.status(callback, param, ADParam.STATUS_LOADING);
        if (param.getType() == null) {
            param.setError(new AdError("-1", "position not in the ad config", "", ""));
            sdk.status(callback, param, ADParam.STATUS_LOAD_FAIL);
            return;
        }
        sdk.status(callback, param, ADParam.STATUS_LOAD_SUCCESS);
        if ("msg".equals(param.getType())) {
            sdk.nativeLoaded(callback, param);
        }
    }

    /** A native ad needs a container; the others play without one. */
    public void show(ViewGroup container) {
        ADManager sdk = ADManager.getInstance();
        boolean full = !"msg".equals(param.getType());
        if (param.status < ADParam.STATUS_LOAD_SUCCESS || param.status == ADParam.STATUS_LOAD_UNKNOWN_ERROR
                || (!full && container == null)) {
            AdError error = new AdError("-2", "ad not loaded or no container", "", "");
            sdk.openResult(callback, param, OpenResult.FAIL, error);
            return;
        }
        sdk.status(callback, param, ADParam.STATUS_OPENING);
        if (!full) {
            view = nativeView(container);
            container.addView(view);
        }
        sdk.status(callback, param, ADParam.STATUS_OPENED);
        sdk.openResult(callback, param, OpenResult.SUCCESS, null);
        if (full) {
            if ("video".equals(param.getType())) {
                sdk.status(callback, param, ADParam.STATUS_REWARDED);
            }
            close();
        }
    }

    private View nativeView(ViewGroup container) {
        LinearLayout root = new LinearLayout(container.getContext());
        TextView title = new TextView(container.getContext());
        title.setText("AD " + param.getPositionName());
        root.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(container.getContext());
        close.setText("X");
        root.addView(close);
        root.setOnClickListener(v -> ADManager.getInstance().clicked(callback, param));
        close.setOnClickListener(v -> close());
        return root;
    }

    private void close() {
        ADManager sdk = ADManager.getInstance();
        sdk.status(callback, param, ADParam.STATUS_CLOSING);
        destroy();
        sdk.status(callback, param, ADParam.STATUS_CLOSED);
    }

    /** Takes the native view out of its container. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
