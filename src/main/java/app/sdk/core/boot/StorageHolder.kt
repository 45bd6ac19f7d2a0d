/*
 * Records each config type's latest state from onStateChanged and answers configFor with it, ready
 * only when the state is OK.
 */
package app.sdk.core.boot

import app.sdk.core.config.ConfigState
import app.sdk.core.config.CoreDelegate
import java.util.concurrent.ConcurrentHashMap

/** The last state of each config type of the delegate. */
class StorageHolder(val delegate: CoreDelegate, private val states: ConfigState) {

    private val stateByType = ConcurrentHashMap<Int, Int>()

    fun configFor(type: Int): ChannelAdConfig {
        // A type never reported counts as IDLE and so is not ready; after onStateChanged(5,
        // ConfigState.OK), configFor(5).isReady is true.
        val state = stateByType[type] ?: ConfigState.IDLE
        return ChannelAdConfig(type, state, states.isOk(state))
    }

    fun onStateChanged(type: Int, state: Int) {
        stateByType[type] = state
    }
}

class ChannelAdConfig(val type: Int, val state: Int, val isReady: Boolean)
