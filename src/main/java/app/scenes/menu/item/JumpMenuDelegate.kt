/*
 * Builds recycler rows for jump menu entries in the same way as the other menu binders. The holder
 * binds the item, loads its icon, and takes the name and description text from the CardManager
 * card that matches the item's id. A tap sends the row's view, position and item to
 * onItemClickListener when one is set.
 */
package app.scenes.menu.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.scenes.base.adapter.binder.ItemBinder
import app.scenes.lib.card.manager.CardManager
import app.scenes.lib.entity.MenuJumpItem
import app.wifi.speed.ui.databinding.WifiSpeedItemMenuJumpBinding
import com.kit.android.view.ViewClicks
import com.vellafen.vest.speedwifi.R
import common.image.ext.loadImage

class JumpMenuDelegate : ItemBinder<MenuJumpItem>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return JumpMenuViewHolder(inflater.inflate(R.layout.wifi_speed_item_menu_jump, parent, false))
    }

    inner class JumpMenuViewHolder(itemView: View) : BaseViewHolder<MenuJumpItem, WifiSpeedItemMenuJumpBinding>(itemView) {

        init {
            ViewClicks.onClick(itemView) {
                // The cast assumes adapter.items holds a MenuJumpItem at layoutPosition when the
                // tap arrives; the item is read then, not captured when the holder is created.
                onItemClickListener?.onItemClick(it, layoutPosition, adapter.items[layoutPosition] as MenuJumpItem)
            }
        }

        override fun bind(t: MenuJumpItem) {
            binding.item = t
            binding.itemJumpIv.loadImage(t.icon)
            // The text views use the business-style ids from the jump layout's binding, and both
            // are overwritten on every bind so recycled rows don't keep old text.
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
