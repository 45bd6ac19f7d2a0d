package com.app.scenes.report.event

import app.sdk.core.boot.EventReporter

/** The scenes' events. */
object SceneReporter {
    /** A card on the landing page of the scene was tapped. */
    @JvmStatic
    fun onCardClick(scene: String) = EventReporter.report("scenes_card_click", scene)
}
