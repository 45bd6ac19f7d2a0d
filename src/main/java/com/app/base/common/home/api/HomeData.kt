/*
 * Suspending save and read for three separate menu lists, where each save reports success as a
 * Boolean. Only getMenuIcon is not suspending; it maps a menu type to an int.
 */
package com.app.base.common.home.api

import app.scenes.lib.entity.MenuBusinessItem
import app.scenes.lib.entity.MenuItem
import app.scenes.lib.entity.MenuJumpItem

/** The home's three menu lists, saved and read back, and the icon of a menu type. */
interface HomeData {
    suspend fun saveHomeMenuList(menuList: List<MenuItem>): Boolean
    suspend fun saveBusinessMenuList(menuList: List<MenuBusinessItem>): Boolean
    suspend fun saveJumpMenuList(menuList: List<MenuJumpItem>): Boolean
    suspend fun getHomeMenuList(): List<MenuItem>
    suspend fun getBusinessMenuList(): List<MenuBusinessItem>
    suspend fun getJumpMenuList(): List<MenuJumpItem>
    fun getMenuIcon(menuType: Int): Int
}
