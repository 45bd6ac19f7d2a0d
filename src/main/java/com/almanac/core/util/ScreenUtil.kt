/*
 * Reads the navigation bar two ways: from the window's current insets, or from the platform's
 * dimension resource.
 */
package com.almanac.core.util

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The navigation bar of an activity's window. */
object ScreenUtil {

    fun hasNavigationBar(activity: Activity): Boolean {
        // There are no insets before the decor view is attached, and the result is then false.
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return false
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
    }

    fun navigationBarHeight(activity: Activity): Int {
        // A missing resource gives id 0, so the height returned is 0.
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
