/*
 * Creates a fresh LiveData per bind, hands it to the caller to observe, then wraps it in a
 * ProgressAnimator that writes to it.
 */
package com.app.photo.ui.progress.anim;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Makes progress animators whose states the caller observes. */
public final class ProgressController {

    /** Hands the animator's states to observe to block, and gives the animator, which stops with owner. Its states carry the progress value (the one mode, VALUE). */
    public ProgressAnimator bind(LifecycleOwner owner, ProgressMode mode, Function1<LiveData<ProgressState>, Unit> block) {
        MutableLiveData<ProgressState> states = new MutableLiveData<>();
        // The block runs before the animator exists, so observers are attached before any state
        // can be written.
        block.invoke(states);
        return new ProgressAnimator(owner, states);
    }
}
