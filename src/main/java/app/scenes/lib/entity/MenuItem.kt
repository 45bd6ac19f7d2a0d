/*
 * Being outside the constructor, icon is ignored by equals, hashCode and copy.
 */
package app.scenes.lib.entity

/** An entry of the home's menu grid: the menu type (a card id) and, once loaded, its icon. */
data class MenuItem(val id: Int) {
    @Transient
    var icon: Int = 0
}
