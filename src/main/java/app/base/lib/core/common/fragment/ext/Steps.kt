/*
 * Turns a callback-style block into a StepRunner step. The fragment's view is checked when the
 * step runs, not when it is added.
 */
package app.base.lib.core.common.fragment.ext

import androidx.fragment.app.Fragment
import app.base.lib.core.common.helper.StepRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * Adds a step of the fragment's screen to the runner: the block is handed a continuation and the
 * step ends with the value it is resumed with. With the fragment's view gone the step gives false.
 */
fun addStep(fragment: Fragment, runner: StepRunner, block: (Continuation<Boolean>) -> Unit) {
    runner.addStep {
        // The run waits until the block resumes the continuation; if it is never resumed the run
        // never goes on, and resuming it twice throws.
        if (fragment.view == null) false else suspendCoroutine(block)
    }
}
