/*
 * Stand-in for the guide overlay widget (com.app.widget.guide), which can't be had: collects a
 * guide's target, highlight shape, listeners and components, and builds the Guide.
 */
package com.app.widget.guide;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    /** Told when the guide is shown and when it goes away. */
    public interface LifecycleListener {
        void onShow();

        void onDismiss();
    }

    /** A tap on the guide: on the highlight (setOnClick) or on the mask around it (setOnDismiss). */
    public interface ClickListener {
        void onClick(View view, Guide guide);
    }

    View targetView;
    int radius;
    int offsetX;
    int offsetY;
    boolean outsideTouchable;
    boolean drawAbove;
    LifecycleListener onShow;
    ClickListener onClick;
    ClickListener onDismiss;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Corner radius of the highlight, in px. */
    public GuideBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** How far the highlight reaches past the target's left and right edges, in px. */
    public GuideBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    /** How far the highlight reaches past the target's top and bottom edges, in px. */
    public GuideBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** True lets touches outside the highlight through to the views below the guide. */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /** True puts the components above the highlight, false below it. */
    public GuideBuilder setDrawAbove(boolean drawAbove) {
        this.drawAbove = drawAbove;
        return this;
    }

    public GuideBuilder setOnShow(LifecycleListener listener) {
        this.onShow = listener;
        return this;
    }

    public GuideBuilder setOnClick(ClickListener listener) {
        this.onClick = listener;
        return this;
    }

    public GuideBuilder setOnDismiss(ClickListener listener) {
        this.onDismiss = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide build() {
        return new Guide(this);
    }
}
