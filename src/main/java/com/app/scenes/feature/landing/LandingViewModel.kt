/*
 * Holds the state of a finished scene's landing page for the activity that shows it. The opener
 * sets scene, then prepare has to run before result, card or cardItems are read, because the
 * lateinit ones throw until it does. prepare takes the done title and description from the scene's
 * card and picks up to two other home cards to offer next. LandingCard then fills the header with
 * the result description and puts a card list or speed fragment into the content area.
 */
package com.app.scenes.feature.landing

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.card.CardItem
import app.home.model.CardType
import app.landing.content.CardsFragment
import app.landing.content.SpeedFragment
import app.scenes.lib.card.manager.CardManager
import com.app.scenes.home.card.SceneCard

/** A finished scene, one of the home cards: its name titles the landing page, its key goes in reports. */
class Scene(val card: CardItem) {
    val title: CharSequence get() = card.info.name
    val name: String get() = card.info.key
}

/** What the scene reached: its name heads the result row, its description the page's header. */
class SceneResult(val name: String?, val desc: String?)

/** The landing page's parts: the header shows the result; the content is the card list or the result alone. */
class LandingCard(private val result: SceneResult) {

    fun showHeader(activity: FragmentActivity, container: ViewGroup, type: CardType) {
        // Clears the container first so a repeated call does not stack headers.
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = result.desc
            textSize = 20f
            gravity = Gravity.CENTER
            setPadding(0, 48, 0, 48)
        })
    }

    fun showContent(activity: FragmentActivity, container: ViewGroup, type: CardType) {
        // DEFAULT gets the card list; every other type gets the speed content.
        val content = if (type == CardType.DEFAULT) CardsFragment() else SpeedFragment()
        // replace swaps out whatever fragment the container already holds; commit is asynchronous,
        // so the fragment appears after the current main-thread work finishes.
        activity.supportFragmentManager.beginTransaction().replace(container.id, content).commit()
    }
}

/**
 * The landing page of a finished scene, shared by the page and its content in one activity. The
 * opener sets the scene; prepare reads its result and the two next home cards to offer.
 */
class LandingViewModel : ViewModel() {

    /**
     * Set by the opener before prepare; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scene: Scene

    lateinit var result: SceneResult
        private set

    lateinit var card: LandingCard
        private set

    var cardItems: Collection<SceneCard>? = null
        private set

    val closeEvent = MutableLiveData<Boolean>()

    fun prepare() {
        val info = scene.card.info
        result = SceneResult(info.doneTitle, info.doneDesc)
        card = LandingCard(result)
        // Drops the scene's own card by identity, keeps the first two others in CardManager's
        // order and wraps each; with only one other card the list has one entry, and with none it
        // is empty.
        cardItems = CardManager.instance.allCards().filter { it !== scene.card }.take(2).map { SceneCard(it) }
    }
}
