/*
 * Holds the home menu state for its views. loadItems runs in viewModelScope and fetches the home,
 * business and jump lists one after another. It fills each entry's icon by id and publishes all
 * three together as one ItemsState. onItemClick reads that last published state, so clicks before
 * the first load do nothing.
 */
package com.sdk.module.speed.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.menu.impl.HomeDataImpl
import app.scenes.lib.entity.MenuBusinessItem
import app.scenes.lib.entity.MenuJumpItem
import com.app.base.common.home.api.HomeData
import com.drakeet.multitype.MultiTypeAdapter
import com.sdk.business.common.state.ItemsState
import kotlinx.coroutines.launch

/** Loads the home's menu lists, with their icons, and clears an opened entry's recommendation. */
class HomeViewModel : ViewModel() {

    private val homeData: HomeData = HomeDataImpl()

    private val itemsLiveData = MutableLiveData<ItemsState>()

    fun getItemsLiveData(): LiveData<ItemsState> = itemsLiveData

    fun loadItems() {
        viewModelScope.launch {
            // onEach sets icon on the list's own entries and returns the same list. The lists load
            // in turn, so observers see one value only after all three are done.
            val home = homeData.getHomeMenuList().onEach { it.icon = homeData.getMenuIcon(it.id) }
            val biz = homeData.getBusinessMenuList().onEach { it.icon = homeData.getMenuIcon(it.id) }
            val jump = homeData.getJumpMenuList().onEach { it.icon = homeData.getMenuIcon(it.id) }
            itemsLiveData.value = ItemsState(home, biz, jump)
        }
    }

    /** A recommended business or jump entry loses its badge once opened, and its list is saved so. */
    fun onItemClick(adapter: MultiTypeAdapter, position: Int, item: Any) {
        val state = itemsLiveData.value ?: return
        when {
            item is MenuBusinessItem && item.isRecommended -> {
                // The flag changes on the clicked object, but the save writes the list from the
                // last state. So the saved list holds the change only if that object is one of its
                // entries. A null list is saved as empty.
                item.isRecommended = false
                viewModelScope.launch { homeData.saveBusinessMenuList(state.bizItems.orEmpty()) }
            }
            item is MenuJumpItem && item.isRecommended -> {
                item.isRecommended = false
                viewModelScope.launch { homeData.saveJumpMenuList(state.jumpItems.orEmpty()) }
            }
            else -> return
        }
        // Reached only after a flag was cleared, so just that row is redrawn; other clicks return
        // before it.
        adapter.notifyItemChanged(position)
    }
}
