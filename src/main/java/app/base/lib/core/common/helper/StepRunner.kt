/*
 * Collects steps and one finished action, then run walks them in order on the caller's coroutine;
 * cancelling that coroutine ends the run without the finished action.
 */
package app.base.lib.core.common.helper

import kotlinx.coroutines.delay

/**
 * Runs its steps in the order they were added, each after the step delay. A step that gives false
 * ends the run; when all give true, the finished action runs.
 */
class StepRunner private constructor() {

    private val steps = ArrayList<suspend () -> Boolean>()

    private var finishedAction: (() -> Unit)? = null

    private var stepDelay = 0L

    fun addStep(step: suspend () -> Boolean) {
        steps += step
    }

    fun onFinished(action: () -> Unit) {
        finishedAction = action
    }

    fun setStepDelay(delay: Long) {
        stepDelay = delay
    }

    fun defaultStepDelay(): Long = DEFAULT_STEP_DELAY

    suspend fun run() {
        for (step in steps) {
            // The delay comes before every step, the first one too, so three steps at 300 ms wait
            // at least 900 ms. It stays 0 unless set, because defaultStepDelay only reports 300.
            delay(stepDelay)
            if (!step()) return
        }
        // With no steps added this runs straight away; with no action set nothing happens.
        finishedAction?.invoke()
    }

    companion object {
        const val DEFAULT_STEP_DELAY = 300L

        @JvmStatic
        fun create() = StepRunner()
    }
}
