/*
 * Wraps a home card so a landing list can show it and, given a context, open that card's scene.
 */
package com.app.scenes.home.card

import android.content.Context
import app.home.card.CardItem

/** A home card offered on a landing page; opening it opens the card's scene. */
class SceneCard(val card: CardItem) {
    fun open(context: Context) {
        card.navigateToScene(context)
    }
}
