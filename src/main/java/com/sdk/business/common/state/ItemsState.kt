package com.sdk.business.common.state

import app.scenes.lib.entity.MenuBusinessItem
import app.scenes.lib.entity.MenuItem
import app.scenes.lib.entity.MenuJumpItem

/** The home's three menu lists as last loaded. */
data class ItemsState(
    val homeItems: List<MenuItem>?,
    val bizItems: List<MenuBusinessItem>?,
    val jumpItems: List<MenuJumpItem>?
)
