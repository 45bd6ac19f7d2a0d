/*
 * Stores three home menu lists (home, business and jump) as JSON strings through HomePreferences
 * and reads them back, substituting a fixed default list when nothing usable is stored. Each save
 * serializes its list with Gson on the IO dispatcher and returns true. Each getter reads the
 * matching JSON, parses it with a TypeToken for the element type, and falls back to defaults when
 * the string is empty or parses to null or to an empty list. getMenuIcon maps every type number
 * used in those defaults to a drawable.
 */
package app.home.menu.impl

import android.util.Log
import app.scenes.lib.entity.MenuBusinessItem
import app.scenes.lib.entity.MenuItem
import app.scenes.lib.entity.MenuJumpItem
import com.app.base.common.home.api.HomeData
import com.app.base.common.prefs.HomePreferences
import com.app.vest.speedwifi.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeDataImpl : HomeData {
    /**
     * Dispatchers.IO keeps the preference write off the caller's thread; the block ends in true,
     * so callers get true whatever the write did.
     */
    override suspend fun saveHomeMenuList(menuList: List<MenuItem>): Boolean = withContext(Dispatchers.IO) {
        val json = Gson().toJson(menuList)
        // Storing an empty string makes getHomeMenuList skip parsing and return its defaults on
        // the next read.
        HomePreferences.getInstance().saveHomeMenuJson(json ?: "")
        true
    }

    override suspend fun saveBusinessMenuList(menuList: List<MenuBusinessItem>): Boolean = withContext(Dispatchers.IO) {
        val json = Gson().toJson(menuList)
        HomePreferences.getInstance().saveBusinessMenuJson(json ?: "")
        true
    }

    override suspend fun saveJumpMenuList(menuList: List<MenuJumpItem>): Boolean = withContext(Dispatchers.IO) {
        val json = Gson().toJson(menuList)
        HomePreferences.getInstance().saveJumpMenuJson(json ?: "")
        true
    }

    override suspend fun getHomeMenuList(): List<MenuItem> = withContext(Dispatchers.IO) {
        val json = HomePreferences.getInstance().getHomeMenuJson()
        var list: List<MenuItem>? = null

        if (json.isNotEmpty()) {
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // builds MenuItem objects instead of plain maps.
            val type = object : TypeToken<List<MenuItem>>() {}.type
            list = Gson().fromJson(json, type)
        }
        // Nothing stored: fall back to the default menu entries
        if (list == null || list.isEmpty()) {
            // Example: a stored "[]" parses to an empty list, so this branch replaces it with the
            // defaults 28, 31 and 32 in that order.
            list = mutableListOf()
            list.add(MenuItem(28))
            list.add(MenuItem(31))
            list.add(MenuItem(32))
        }
        list
    }

    override suspend fun getBusinessMenuList(): List<MenuBusinessItem> = withContext(Dispatchers.IO) {
        val json = HomePreferences.getInstance().getBusinessMenuJson()
        // Logs the raw stored JSON at debug level on every read.
        Log.d("HomeDataImpl", "getBusinessMenuList: text:$json")
        var list: List<MenuBusinessItem>? = null
        if (json.isNotEmpty()) {
            val type = object : TypeToken<List<MenuBusinessItem>>() {}.type
            list = Gson().fromJson(json, type)
        }

        // Nothing stored: fall back to the default menu entries
        if (list == null || list.isEmpty()) {
            list = mutableListOf()
            list.add(MenuBusinessItem(25))
            list.add(MenuBusinessItem(24))
            list.add(MenuBusinessItem(30))
            // Of the eight business defaults, only 4 and 12 are marked recommended.
            list.add(MenuBusinessItem(4, isRecommended = true))
            list.add(MenuBusinessItem(2))
            list.add(MenuBusinessItem(9))
            list.add(MenuBusinessItem(10))
            list.add(MenuBusinessItem(12, isRecommended = true))
        }
        list
    }

    override suspend fun getJumpMenuList(): List<MenuJumpItem> = withContext(Dispatchers.IO) {
        val json = HomePreferences.getInstance().getJumpMenuJson()
        Log.d("HomeDataImpl", "getJumpMenuList: text:$json")
        var list: List<MenuJumpItem>? = null

        if (json.isNotEmpty()) {
            val type = object : TypeToken<List<MenuJumpItem>>() {}.type
            list = Gson().fromJson(json, type)
        }
        // Nothing stored: fall back to the default menu entries
        if (list == null || list.isEmpty()) {
            list = mutableListOf()
            // The jump fallback has a single entry, 21, marked recommended.
            list.add(MenuJumpItem(21, isRecommended = true))
        }
        list
    }

    /**
     * Unknown types take the else branch, which returns the same drawable as type 28.
     */
    override fun getMenuIcon(menuType: Int): Int {
        return when (menuType) {
            28 -> R.drawable.wifi_icon_scenes_network_test
            4 -> R.drawable.wifi_icon_scenes_wechat_speed
            12 -> R.drawable.wifi_icon_scenes_qq_speed
            25 -> R.drawable.wifi_icon_scenes_signal_boost
            24 -> R.drawable.wifi_icon_scenes_security_check
            30 -> R.drawable.wifi_icon_scenes_power_speed
            2 -> R.drawable.wifi_icon_scenes_cool_down
            9 -> R.drawable.wifi_icon_scenes_short_video
            10 -> R.drawable.wifi_icon_scenes_camera_check
            21 -> R.drawable.wifi_icon_scenes_file_manager
            32 -> R.drawable.wifi_icon_scenes_hot_sharing
            31 -> R.drawable.wifi_icon_scenes_network_check
            else -> R.drawable.wifi_icon_scenes_network_test
        }
    }
}
