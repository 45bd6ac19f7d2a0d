/*
 * A process-wide holder of two LiveData values that screens share. The date is captured when this
 * object is first used and does not advance by itself. The constellation starts with no value.
 */
package com.almanac.core.data

import androidx.lifecycle.MutableLiveData
import java.util.Calendar

/** The calendar's shared choices: the day shown (today at first) and the chosen constellation. */
object CalendarLiveData {

    private val date = MutableLiveData(DateInfo.from(Calendar.getInstance()))

    private val constellation = MutableLiveData<String>()

    fun dateLiveData(): MutableLiveData<DateInfo> = date

    fun constellationLiveData(): MutableLiveData<String> = constellation
}
