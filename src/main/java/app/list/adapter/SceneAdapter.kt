/*
 * A MultiType adapter whose row replacement is named replaceItems for Java callers and sends no
 * change notice.
 */
package app.list.adapter

import com.drakeet.multitype.MultiTypeAdapter

/** The scene list's adapter: one row binder for each row type. */
class SceneAdapter : MultiTypeAdapter() {

    /** Replaces the rows; the caller redraws the list. */
    @JvmName("replaceItems")
    fun setItems(list: List<Any>) {
        items = list
    }
}
