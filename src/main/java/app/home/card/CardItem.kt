/*
 * Base of home cards: a subclass builds its info once and may add a scene and an icon.
 */
package app.home.card

import android.content.Context
import app.home.model.CardItemInfo
import app.sdk.core.boot.EventReporter

/** A home card: its info, the scene it opens and the report once it is handled. */
abstract class CardItem {

    /**
     * createItem runs on first access only, and onHandled is such an access.
     */
    val info: CardItemInfo by lazy { createItem() }

    abstract fun createItem(): CardItemInfo

    /** Opens the card's scene; a card without a scene of its own opens nothing and gives false. */
    open fun navigateToScene(context: Context): Boolean = false

    open fun getIconRes(): Int = 0

    /** Reports the card's click event. */
    fun onHandled() {
        EventReporter.report(info.clickEvent)
    }
}
