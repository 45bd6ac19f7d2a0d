/*
 * onInitStart marks the start; each later step logs its name with the milliseconds elapsed since
 * that mark.
 */
package app.sdk.core.boot.track

import android.os.SystemClock
import app.base.lib.common.log.vlog.VLog

/** Logs the steps of the SDK's boot with the time since its start. */
object BootTracker {

    private val log = VLog.scoped("boot")
    private var startedAt = 0L

    fun onInitStart() {
        // elapsedRealtime is unaffected by wall-clock changes; until this runs, the mark is 0.
        startedAt = SystemClock.elapsedRealtime()
        log.i("init start")
    }

    fun onInitDone() = step("init done")
    fun onPromRequest() = step("prom request")
    fun onFirstBoot() = step("first boot")
    fun onAdsConfLoaded() = step("ads conf loaded")
    fun onXyxLoaded() = step("xyx loaded")

    private fun step(name: String) {
        // A start at 1000 and a step at 1250 log "+250 ms".
        log.i("$name, +${SystemClock.elapsedRealtime() - startedAt} ms")
    }
}
