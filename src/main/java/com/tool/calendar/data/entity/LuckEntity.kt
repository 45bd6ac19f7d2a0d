package com.tool.calendar.data.entity

/** Today's luck of a constellation. */
data class LuckEntity(
    val constellation: String? = null,
    val score: Int = 0,
    val summary: String? = null,
    val luckyColor: String? = null,
    val luckyNumber: Int = 0
) : BaseEntity()
