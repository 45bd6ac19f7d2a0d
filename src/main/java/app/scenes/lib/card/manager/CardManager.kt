/*
 * Keeps one process-wide registry of home cards keyed by their info id, filled with the six
 * built-in cards when instance is first used.
 */
package app.scenes.lib.card.manager

import app.home.card.CardItem
import app.home.card.item.ApkCleanItem
import app.home.card.item.AudioManagerItem
import app.home.card.item.FileCleanItem
import app.home.card.item.FileManagerItem
import app.home.card.item.PowerSaveItem
import app.home.card.item.ZipCleanItem

/** The home cards by id. */
class CardManager private constructor() {

    /**
     * A LinkedHashMap keeps registration order; registering an id again replaces the card but
     * keeps its first position.
     */
    private val cards = LinkedHashMap<Int, CardItem>()

    init {
        listOf(AudioManagerItem(), FileManagerItem(), PowerSaveItem(), FileCleanItem(), ApkCleanItem(), ZipCleanItem())
            .forEach { register(it) }
    }

    fun register(card: CardItem) {
        cards[card.info.id] = card
    }

    /**
     * Null for an id that was never registered.
     */
    fun findCard(id: Int): CardItem? = cards[id]

    /** The cards in the order they were registered. */
    fun allCards(): Collection<CardItem> = cards.values

    companion object {
        @JvmStatic
        val instance: CardManager by lazy { CardManager() }
    }
}
