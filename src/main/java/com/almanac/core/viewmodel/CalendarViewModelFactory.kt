/*
 * Creates the calendar's view model and rejects any other class, with require throwing
 * IllegalArgumentException.
 */
package com.almanac.core.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the calendar's view model. */
class CalendarViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also lets a request for a supertype, such as ViewModel itself, get this
        // model.
        require(modelClass.isAssignableFrom(CalendarFragmentViewModel::class.java)) { "unknown view model $modelClass" }
        return CalendarFragmentViewModel() as T
    }
}
