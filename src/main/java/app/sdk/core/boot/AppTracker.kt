/*
 * Lets SdkManager read the activity count, top activity, foreground state, last pause time and a
 * live count of resumed activities.
 */
package app.sdk.core.boot

import android.app.Activity
import androidx.lifecycle.LiveData

/** The app's activities as SdkManager counts them. */
interface AppTracker {
    fun activityCount(): Int
    fun topActivity(): Activity?
    fun resumedCountLive(): LiveData<Int>
    fun isInForeground(): Boolean
    fun lastPausedAt(): Long
}
