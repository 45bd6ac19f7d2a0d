package com.tool.calendar.data.entity

/** The almanac of a day: its lunar date and what the day suits and avoids. */
data class YellowCalendarEntity(
    val date: String? = null,
    val lunar: String? = null,
    val suit: String? = null,
    val avoid: String? = null
) : BaseEntity()
