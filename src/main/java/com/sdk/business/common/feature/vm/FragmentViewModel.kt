/*
 * Opens the card behind a home menu item in the given activity. Only MenuItem, MenuBusinessItem
 * and MenuJumpItem carry an id here. Any other item yields false without a card lookup.
 */
package com.sdk.business.common.feature.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.scenes.lib.card.manager.CardManager
import app.scenes.lib.entity.MenuBusinessItem
import app.scenes.lib.entity.MenuItem
import app.scenes.lib.entity.MenuJumpItem

/** Opens what a home menu entry stands for: the scene of the card of its id. */
class FragmentViewModel : ViewModel() {

    /** False when the entry has no card, or its card opened nothing. */
    fun handleItem(activity: FragmentActivity, item: Any): Boolean {
        val id = when (item) {
            is MenuItem -> item.id
            is MenuBusinessItem -> item.id
            is MenuJumpItem -> item.id
            else -> return false
        }
        // An id with no card returns false; otherwise the result is whatever navigateToScene
        // reports.
        val card = CardManager.instance.findCard(id) ?: return false
        return card.navigateToScene(activity)
    }
}
