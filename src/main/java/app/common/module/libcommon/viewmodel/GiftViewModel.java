/*
 * addOverlay adds a fresh ImageView to the root and places it over the target. Each public method
 * then builds an infinite animator for that view and hands both to start, which cancels the
 * animator once the view detaches.
 */
package app.common.module.libcommon.viewmodel;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.module.libcommon.R;

/**
 * Plays the reward dialogs' overlays at a button: gold coins that rise and fade, or a guiding hand
 * that keeps pressing it. Each overlay sits in the dialog's root at the button's left/top plus the
 * offsets and stops when the root leaves the window.
 */
public class GiftViewModel {

    public void playGoldAnimation(ConstraintLayout root, View target, int offsetX, int offsetY) {
        ImageView gold = addOverlay(root, target, offsetX, offsetY, R.drawable.libcommon_gold_coin);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(gold,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, gold.getTranslationY(), gold.getTranslationY() - target.getHeight()),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
        animator.setDuration(1200L);
        // Restarts from the bottom each time, so the coins rise by the target's height every 1.2
        // s.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        start(gold, animator);
    }

    public void showGuide(ConstraintLayout root, View target, int offsetX, int offsetY) {
        ImageView hand = addOverlay(root, target, offsetX, offsetY, R.drawable.libcommon_guide_hand);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(hand,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f));
        animator.setDuration(600L);
        // REVERSE makes each press shrink to 0.8 and grow back, 1.2 s per full press.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        start(hand, animator);
    }

    private ImageView addOverlay(ConstraintLayout root, View target, int offsetX, int offsetY, int drawable) {
        ImageView overlay = new ImageView(root.getContext());
        overlay.setImageResource(drawable);
        // With no constraints ConstraintLayout puts the overlay at its top-left, so the
        // translations alone place it.
        root.addView(overlay, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // Left and top are relative to the target's parent and are 0 before layout, so the overlay
        // lines up only with root as that parent after layout; top 400 with offsetY -20 puts it at
        // 380.
        overlay.setTranslationX(target.getLeft() + offsetX);
        overlay.setTranslationY(target.getTop() + offsetY);
        return overlay;
    }

    private void start(View overlay, ValueAnimator animator) {
        overlay.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The overlay stays in root after this, so each call adds one more view.
                animator.cancel();
            }
        });
        animator.start();
    }
}
