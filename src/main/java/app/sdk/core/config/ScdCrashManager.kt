/*
 * Installs a crash-logging default handler on the first attach only; later attaches just replace
 * the delegate, which the handler reads at crash time, the field being volatile.
 */
package app.sdk.core.config

import app.base.lib.common.log.vlog.VLog

/** Logs an uncaught crash with the app's name, version and channel, then hands it on. */
object ScdCrashManager {

    @Volatile
    private var delegate: CoreDelegate? = null

    fun attach(delegate: CoreDelegate) {
        if (this.delegate == null) {
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                val d = this.delegate
                VLog.scoped("crash").error("${d?.appName} ${d?.appVersion} (${d?.channel}) on ${thread.name}: $e")
                // Calling the previous handler after logging keeps whatever crash handling was in
                // place before.
                previous?.uncaughtException(thread, e)
            }
        }
        this.delegate = delegate
    }
}
