package com.tool.calendar.data.entity

/** A piece of almanac knowledge. */
data class KnowledgeEntity(
    val title: String? = null,
    val content: String? = null
) : BaseEntity()
