/*
 * Binds WifiInfo items into list rows. It inflates the row layout and sends clicks on the row or
 * its more icon to the shared item-click listener. It also picks a signal icon from the lock state
 * and the level. Each click reads its item from the adapter's list at the holder's current layout
 * position.
 */
package app.wifi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.scenes.base.adapter.binder.ItemBinder
import app.wifi.data.model.entity.WifiInfo
import com.example.module.wifi.R
import com.example.module.wifi.databinding.WifiItemWifiInfoBinding
import com.kit.android.view.ViewClicks
import common.image.ext.loadImage

class WifiInfoAdapter : ItemBinder<WifiInfo>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WifiInfoViewHolder {
        // Passing false applies the parent's layout params without adding the view to the parent.
        val view = inflater.inflate(R.layout.wifi_item_wifi_info, parent, false)
        return WifiInfoViewHolder(view)
    }

    inner class WifiInfoViewHolder(itemView: View) : BaseViewHolder<WifiInfo, WifiItemWifiInfoBinding>(itemView) {
        init {
            ViewClicks.onClick(itemView) {
                onItemClickListener?.onItemClick(it, layoutPosition, adapter.items[layoutPosition] as WifiInfo)
            }
            // The more icon passes the same position and item as the row, so the listener can only
            // tell the two apart by the clicked view.
            ViewClicks.onClick(binding.itemWifiInfoMoreIv) {
                onItemClickListener?.onItemClick(it, layoutPosition, adapter.items[layoutPosition] as WifiInfo)
            }
        }

        override fun bind(item: WifiInfo) {
            binding.info = item
            // Level 1 is the strongest signal; anything outside 1..4 shows the empty icon
            val level = item.signalLevel
            // Icon suffixes run opposite to the level: a locked network at level 2 gets lock_3,
            // and level 4 gets lock_1.
            val iconRes = if(item.isLocked) {
                when(level){
                    1 -> R.drawable.wifi_icon_signal_lock_4
                    2 -> R.drawable.wifi_icon_signal_lock_3
                    3 -> R.drawable.wifi_icon_signal_lock_2
                    4 -> R.drawable.wifi_icon_signal_lock_1
                    0 -> R.drawable.wifi_icon_signal_lock_0
                    else ->  R.drawable.wifi_icon_signal_lock_0
                }
            } else {
                when(level){
                    1 -> R.drawable.wifi_icon_signal_unlock_4
                    2 -> R.drawable.wifi_icon_signal_unlock_3
                    3 -> R.drawable.wifi_icon_signal_unlock_2
                    4 -> R.drawable.wifi_icon_signal_unlock_1
                    else -> R.drawable.wifi_icon_signal_unlock_0
                }
            }
            binding.itemWifiInfoIv.loadImage(iconRes)
        }
    }
}
