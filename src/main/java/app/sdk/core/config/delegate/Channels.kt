/*
 * toString joins the names with commas, so names a and b print as "a,b".
 */
package app.sdk.core.config.delegate

/** The channels the app is published under. */
class Channels(val names: List<String>) {
    override fun toString(): String = names.joinToString(",")
}
