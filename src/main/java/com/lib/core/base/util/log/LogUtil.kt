/*
 * Writes each message as a debug line under the fixed tag LogUtil.
 */
package com.lib.core.base.util.log

import android.util.Log

/** The calendar module's debug log. */
object LogUtil {

    private const val TAG = "LogUtil"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
