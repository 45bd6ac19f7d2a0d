/*
 * Keeps strings in the private kv_prefs file of the application held by AppContextHolder, and
 * looks the file up on every access.
 */
package app.base.lib.common.storage.kv

import android.content.Context
import android.content.SharedPreferences
import app.common.base.lib.runtime.holder.AppContextHolder

/** Plain strings kept in the app's SharedPreferences. */
object KvPrefs {

    private val prefs: SharedPreferences
        get() = AppContextHolder.INSTANCE.application.getSharedPreferences("kv_prefs", Context.MODE_PRIVATE)

    /**
     * A missing key reads as an empty string, so it looks the same as a stored empty value.
     */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        // apply saves to disk in the background, but the value is readable at once.
        prefs.edit().putString(key, value).apply()
    }
}
