/*
 * Names the four int states of a config request, 0 to 3, and tests a given state against each of
 * them.
 */
package app.sdk.core.config

/** The states a config request goes through. */
class ConfigState {

    fun isIdle(state: Int) = state == IDLE
    fun isRunning(state: Int) = state == RUNNING
    fun isOk(state: Int) = state == OK
    fun isError(state: Int) = state == ERROR

    companion object {
        const val IDLE = 0
        const val RUNNING = 1
        const val OK = 2
        const val ERROR = 3
    }
}
