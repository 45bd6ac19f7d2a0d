/*
 * Stand-in for the guide overlay widget (com.app.widget.guide), which can't be had: a view added
 * over the activity's content that dims it all but a rounded area around the target, shows the
 * guide's components beside that area, and hands taps on the area and on the mask to the builder's
 * listeners.
 */
package com.app.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

public class Guide {
    private final GuideBuilder config;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(FragmentActivity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : config.components) {
            mask.components.addView(component.getView(inflater));
        }
        content.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.onShow != null) {
            config.onShow.onShow();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.onShow != null) {
            config.onShow.onDismiss();
        }
    }

    /** The overlay: the area it leaves clear is getHighlight(), in its own coordinates. */
    public final class MaskView extends FrameLayout {
        final LinearLayout components;
        private final RectF highlight = new RectF();
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(0xB3000000);
            path.setFillType(Path.FillType.EVEN_ODD);
            components = new LinearLayout(context);
            components.setOrientation(LinearLayout.VERTICAL);
            components.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(components, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public RectF getHighlight() {
            return highlight;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            View target = config.targetView;
            target.getLocationInWindow(location);
            float x = location[0];
            float y = location[1];
            getLocationInWindow(location);
            x -= location[0];
            y -= location[1];
            highlight.set(x - config.offsetX, y - config.offsetY,
                    x + target.getWidth() + config.offsetX, y + target.getHeight() + config.offsetY);

            int w = components.getMeasuredWidth();
            int h = components.getMeasuredHeight();
            int l = Math.max(0, Math.min(Math.round(highlight.centerX() - w / 2f), getWidth() - w));
            int t = Math.round(config.drawAbove ? highlight.top - h : highlight.bottom);
            components.layout(l, t, l + w, t + h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(highlight, config.radius, config.radius, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inHighlight = highlight.contains(event.getX(), event.getY());
            if (!inHighlight && config.outsideTouchable) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (inHighlight) {
                    if (config.onClick != null) {
                        config.onClick.onClick(config.targetView, Guide.this);
                    }
                } else if (config.onDismiss != null) {
                    config.onDismiss.onClick(this, Guide.this);
                }
            }
            return true;
        }
    }
}
