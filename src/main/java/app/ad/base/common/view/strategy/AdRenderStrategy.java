/*
 * A pluggable way to lay out a native ad; DefaultRenderHelper is the plain title-over-description
 * one.
 */
package app.ad.base.common.view.strategy;

import android.content.Context;
import android.view.ViewGroup;

import app.ad.base.common.view.data.AdViewRenderer;

/**
 * Lays out a native ad's data in a container and hands the views it made to the data.
 */
public interface AdRenderStrategy {
    void render(Context context, ViewGroup container, AdViewRenderer data);
}
