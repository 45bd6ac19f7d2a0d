/*
 * Each animate call builds a fresh ValueAnimator from the two floats and, on every frame, moves
 * the bar and writes a ProgressState, then a final state at the end. The lifecycle hook registered
 * in the constructor stops whichever animator the field holds at destroy time. States are written
 * with setValue, so animate and its callbacks have to run on the main thread.
 */
package com.app.photo.ui.progress.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * Moves a progress bar from one value to another over a time, telling each step (running, with the
 * value) and the end (finished, with the end value) to its states. It stops, untold, when its owner
 * is destroyed.
 */
public final class ProgressAnimator {

    private final MutableLiveData<ProgressState> states;
    /**
     * Null until the first animate; the destroy hook checks for that.
     */
    private ValueAnimator animator;

    /**
     * Package-private: instances come from ProgressController.bind, which supplies the LiveData
     * this writes to.
     */
    ProgressAnimator(LifecycleOwner owner, MutableLiveData<ProgressState> states) {
        this.states = states;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && animator != null) {
                // Listeners are removed first so that cancel, which also ends the animation,
                // cannot write a finished state for a destroyed owner.
                animator.removeAllListeners();
                animator.cancel();
            }
        });
    }

    public void animate(ProgressBar bar, long durationMs, float from, float to) {
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // setProgress takes an int, so the float is truncated: 42.9 shows on the bar as 42,
            // while the state below carries "42.9".
            bar.setProgress((int) value);
            states.setValue(new ProgressState(true, false, String.valueOf(value)));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reports the target value rather than the last frame's, so with to = 100f
                // observers get "100.0".
                states.setValue(new ProgressState(false, true, String.valueOf(to)));
            }
        });
        animator.start();
    }
}
