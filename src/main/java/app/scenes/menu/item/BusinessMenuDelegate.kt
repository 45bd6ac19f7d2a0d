/*
 * Builds recycler rows for business menu entries. onCreateViewHolder inflates the business layout
 * into a holder, and bind fills that holder from a MenuBusinessItem. The item supplies the icon
 * and the data-bound item, while the name and description come from the card that CardManager
 * finds for the item's id. Clicks go to the binder's shared onItemClickListener.
 */
package app.scenes.menu.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.scenes.base.adapter.binder.ItemBinder
import app.scenes.lib.card.manager.CardManager
import app.scenes.lib.entity.MenuBusinessItem
import app.wifi.speed.ui.databinding.WifiSpeedItemMenuBusinessBinding
import com.kit.android.view.ViewClicks
import com.vellafen.vest.speedwifi.R
import common.image.ext.loadImage

class BusinessMenuDelegate : ItemBinder<MenuBusinessItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BusinessMenuViewHolder(inflater.inflate(R.layout.wifi_speed_item_menu_business, parent, false))
    }

    inner class BusinessMenuViewHolder(itemView: View) : BaseViewHolder<MenuBusinessItem, WifiSpeedItemMenuBusinessBinding>(itemView) {

        init {
            ViewClicks.onClick(itemView) {
                // The item is looked up in adapter.items by layoutPosition at tap time, so a
                // recycled row reports the item it currently shows; the cast assumes that entry is
                // a MenuBusinessItem.
                onItemClickListener?.onItemClick(it, layoutPosition, adapter.items[layoutPosition] as MenuBusinessItem)
            }
        }

        override fun bind(t: MenuBusinessItem) {
            binding.item = t
            binding.itemJumpIv.loadImage(t.icon)
            // The lookup runs on every bind, so texts follow the card registry as it stands when
            // the row is bound.
            val card = CardManager.instance.findCard(t.id)
            if (card == null) {
                // No card registered for this id: show a placeholder name and no description
                binding.itemBusinessNameTv.text = "未知菜单"
                binding.itemBusinessDescTv.text = ""
                return
            }
            binding.itemBusinessNameTv.text = card.info.name
            binding.itemBusinessDescTv.text = card.info.desc
        }
    }
}
