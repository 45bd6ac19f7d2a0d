/*
 * Builds the home menu rows. The holder loads the item's icon and fills the name and description
 * from the CardManager card found for the item's id. Unlike the other menu binders, it sets no
 * binding.item variable, so the layout gets only the values set here. Taps go to
 * onItemClickListener.
 */
package app.scenes.menu.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.scenes.base.adapter.binder.ItemBinder
import app.scenes.lib.card.manager.CardManager
import app.scenes.lib.entity.MenuItem
import app.wifi.speed.ui.databinding.WifiSpeedItemMenuHomeBinding
import com.kit.android.view.ViewClicks
import com.vellafen.vest.speedwifi.R
import common.image.ext.loadImage

class MenuDelegate : ItemBinder<MenuItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return MenuViewHolder(inflater.inflate(R.layout.wifi_speed_item_menu_home, parent, false))
    }

    inner class MenuViewHolder(itemView: View) : BaseViewHolder<MenuItem, WifiSpeedItemMenuHomeBinding>(itemView) {

        init {
            ViewClicks.onClick(itemView) {
                // The position is resolved when the tap happens, and the entry found at that index
                // in adapter.items must be a MenuItem for the cast to succeed.
                onItemClickListener?.onItemClick(it, layoutPosition, adapter.items[layoutPosition] as MenuItem)
            }
        }

        override fun bind(t: MenuItem) {
            binding.menuIv.loadImage(t.icon)
            // Looked up fresh on each bind; the icon is loaded before this check, so it shows even
            // when no card is found.
            val card = CardManager.instance.findCard(t.id)
            if (card == null) {
                // No card registered for this id: show a placeholder name and no description
                binding.menuNameTv.text = "未知菜单"
                binding.menuDescTv.text = ""
                return
            }
            binding.menuNameTv.text = card.info.name
            binding.menuDescTv.text = card.info.desc
        }
    }
}
