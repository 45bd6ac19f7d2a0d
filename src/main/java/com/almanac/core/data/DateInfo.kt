/*
 * Builds a day's fields from one Calendar, so the numbers, the weekday name and the formatted
 * string always agree.
 */
package com.almanac.core.data

import java.util.Calendar

/** A day: month is 1-based, week the weekday's name, date "yyyy-MM-dd". */
data class DateInfo(val year: Int, val month: Int, val day: Int, val week: String, val date: String) {

    companion object {
        private val WEEK = arrayOf("日", "一", "二", "三", "四", "五", "六")

        @JvmStatic
        fun from(calendar: Calendar): DateInfo {
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, hence the +1.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            return DateInfo(
                year, month, day, WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1],
                String.format("%04d-%02d-%02d", year, month, day)
            )
        }
    }
}
