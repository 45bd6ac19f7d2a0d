/*
 * Binds each SceneCard to the layout of a Wi-Fi speed menu business item, reusing that layout's
 * generated binding, and passes taps with the tapped card to the binder's item click listener.
 */
package com.app.scenes.feature.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.scenes.base.adapter.binder.ItemBinder
import app.wifi.speed.ui.databinding.WifiSpeedItemMenuBusinessBinding
import com.app.scenes.R
import com.app.scenes.home.card.SceneCard
import com.kit.android.view.ViewClicks

/** A scene card row, drawn like a home card row: the card's icon, name and description. */
class SceneCardBinder : ItemBinder<SceneCard>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        CardViewHolder(inflater.inflate(R.layout.wifi_speed_item_menu_business, parent, false))

    inner class CardViewHolder(itemView: View) : BaseViewHolder<SceneCard, WifiSpeedItemMenuBusinessBinding>(itemView) {

        init {
            // Set once per holder, while layoutPosition is read at tap time, so a recycled holder
            // reports the card it shows now.
            ViewClicks.onClick(itemView) {
                // Nothing happens when no listener is set.
                onItemClickListener?.onItemClick(it, layoutPosition, adapter.items[layoutPosition] as SceneCard)
            }
        }

        override fun bind(t: SceneCard) {
            binding.itemJumpIv.setImageResource(t.card.getIconRes())
            binding.itemBusinessNameTv.text = t.card.info.name
            binding.itemBusinessDescTv.text = t.card.info.desc
        }
    }
}
