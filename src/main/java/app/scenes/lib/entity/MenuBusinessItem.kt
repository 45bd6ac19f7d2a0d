/*
 * icon sits outside the constructor, so equals, hashCode and copy ignore it.
 */
package app.scenes.lib.entity

/** An entry of the home's business list; a recommended one carries a badge until it is opened. */
data class MenuBusinessItem(val id: Int, var isRecommended: Boolean = false) {
    @Transient
    var icon: Int = 0
}
