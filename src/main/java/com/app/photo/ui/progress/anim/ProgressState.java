/*
 * Immutable snapshot written by ProgressAnimator: every frame has running true and finished false,
 * the end has the reverse, and the value is the float as text.
 */
package com.app.photo.ui.progress.anim;

/** One step of an animated progress: running with its value, or finished at its end value. */
public final class ProgressState {

    private final boolean running;
    private final boolean finished;
    private final String value;

    /**
     * Package-private, so only the animator's package creates states.
     */
    ProgressState(boolean running, boolean finished, String value) {
        this.running = running;
        this.finished = finished;
        this.value = value;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getValue() {
        return value;
    }
}
