/*
 * Binds MenuItems to the wifi_item_menu layout through its binding and passes row taps, with the
 * tapped entry, to the binder's click listener.
 */
package com.app.tools.wifi.menu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.scenes.base.adapter.binder.ItemBinder
import com.app.tools.wifi.R
import com.app.tools.wifi.bean.MenuItem
import com.app.tools.wifi.databinding.WifiItemMenuBinding
import com.kit.android.view.ViewClicks

/** A Wi-Fi menu entry: its icon over its name; a tap goes to the click listener. */
class MenuItemAdapter : ItemBinder<MenuItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return MenuViewHolder(inflater.inflate(R.layout.wifi_item_menu, parent, false))
    }

    inner class MenuViewHolder(itemView: View) : BaseViewHolder<MenuItem, WifiItemMenuBinding>(itemView) {

        init {
            // Set once per holder, while layoutPosition is read at tap time, so a reused row
            // reports its current entry; when no listener is set, nothing happens.
            ViewClicks.onClick(itemView) {
                onItemClickListener?.onItemClick(it, layoutPosition, adapter.items[layoutPosition] as MenuItem)
            }
        }

        override fun bind(t: MenuItem) {
            // Goes through setItem, which also fills in the name and icon.
            binding.item = t
        }
    }
}
