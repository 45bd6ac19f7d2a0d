/*
 * Defers a task until its owner reaches STARTED, using a one-shot lifecycle observer for each
 * posted task.
 */
package app.framework.base.core.common.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Runs work for a lifecycle owner once it is started; work still waiting when it is destroyed is dropped. */
public final class LifecycleRunner {
    private final LifecycleOwner owner;

    public LifecycleRunner(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void post(Runnable task) {
        Lifecycle lifecycle = owner.getLifecycle();
        // STARTED or RESUMED runs the task right away, on the calling thread.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            task.run();
            return;
        }
        // addObserver replays events up to the current state; during ON_START the state already
        // reads STARTED, so the task runs then.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    // The observer is removed before running, so the task runs once even if more
                    // events follow.
                    lifecycle.removeObserver(this);
                    task.run();
                }
            }
        });
    }
}
