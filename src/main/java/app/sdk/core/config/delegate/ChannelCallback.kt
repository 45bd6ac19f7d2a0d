/*
 * Called with the Channels that CoreDelegate.requestChannels produces.
 */
package app.sdk.core.config.delegate

interface ChannelCallback {
    fun onChannels(chans: Channels)
}
