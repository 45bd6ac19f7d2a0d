/*
 * Only update can change current, which stays null until the first call.
 */
package app.sdk.core.boot

/** Holds the app callback that the SDK's tasks run with; each new one replaces the last. */
class TaskQueue {

    var current: AppCallback? = null
        private set

    fun update(cb: AppCallback) {
        current = cb
    }
}
