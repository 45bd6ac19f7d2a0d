/*
 * Told each time a config type, given by its int key, changes state.
 */
package app.sdk.core.config.delegate

interface ConfigStateCallback {
    fun onStateChanged(type: Int, state: Int)
}
