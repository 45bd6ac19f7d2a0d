/*
 * Observers subscribe to inited; notifyInited emits true to them through emitAsync.
 */
package app.sdk.core.boot

import ext.lifecycle.ListenerList

/** Tells its observers that the SDK has finished its init. */
object InitNotifier {

    val inited = ListenerList<Boolean>()

    fun notifyInited() {
        inited.emitAsync(true)
    }
}
