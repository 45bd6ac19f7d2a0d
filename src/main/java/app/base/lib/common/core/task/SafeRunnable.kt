/*
 * Runs a subclass's execute and logs any Exception at warn under SafeRunnable; an Error still
 * propagates out of run.
 */
package app.base.lib.common.core.task

import app.base.lib.common.log.vlog.VLog

/** A Runnable whose failure is logged instead of thrown. */
abstract class SafeRunnable : Runnable {

    abstract fun execute()

    override fun run() {
        try {
            execute()
        } catch (e: Exception) {
            VLog.scoped("SafeRunnable").w("task failed: $e")
        }
    }
}
