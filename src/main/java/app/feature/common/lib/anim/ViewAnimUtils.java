/*
 * Runs a looping scale pulse on a view and ties its end to a lifecycle owner. One ObjectAnimator
 * scales both axes together. A lifecycle observer is registered before the animator starts; on
 * destroy it unregisters itself and cancels the animator.
 */
package app.feature.common.lib.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** View animations of the reward dialogs. */
public final class ViewAnimUtils {

    private ViewAnimUtils() {
    }

    /** Lets the view grow and shrink again and again until the owner is destroyed. */
    public static void startPulse(View view, LifecycleOwner owner) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f));
        animator.setDuration(800L);
        // REVERSE with INFINITE repeats plays 1 to 1.1 in 800 ms, then 1.1 back to 1 in 800 ms: a
        // 1.6 s cycle that never ends on its own.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    animator.cancel();
                }
            }
        });
        animator.start();
    }
}
