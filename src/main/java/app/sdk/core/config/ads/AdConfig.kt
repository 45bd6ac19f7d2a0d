/*
 * toString prints AdConfig followed by the map, for example AdConfig{main=banner}.
 */
package app.sdk.core.config.ads

/** The app's ad positions (ConfigAD.xml): each position's name and ad type. */
class AdConfig(val positions: Map<String, String>) {

    override fun toString(): String = "AdConfig$positions"
}
