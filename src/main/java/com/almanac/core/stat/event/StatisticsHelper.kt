/*
 * Each function sends one fixed event name through EventReporter with no parameters, so callers
 * never repeat the strings.
 */
package com.almanac.core.stat.event

import app.sdk.core.boot.EventReporter

/** The calendar's events. */
object StatisticsHelper {

    fun reportDateClick() = EventReporter.report("calendar_date_click")

    fun reportConstellationClick() = EventReporter.report("calendar_constellation_click")

    fun reportYellowLogoClick() = EventReporter.report("calendar_yellow_logo_click")

    fun reportKnowledgeChangeClick() = EventReporter.report("calendar_knowledge_change_click")

    fun reportAboutClick() = EventReporter.report("calendar_about_click")

    fun reportCoverShow() = EventReporter.report("calendar_cover_show")
}
