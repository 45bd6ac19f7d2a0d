/*
 * entity sits outside the constructor, so equals and hashCode ignore it.
 */
package com.almanac.core.data

import com.tool.calendar.data.entity.BaseEntity

/** A card of the calendar list: its type, an optional tag and the data it shows. */
data class CalendarItem(val type: Int, val tag: String = "") {
    var entity: BaseEntity? = null
}
