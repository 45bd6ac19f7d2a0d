/*
 * Renders CalendarItem cards in one list. The layout is chosen by the item's type, and convert
 * fills the card from either shared LiveData or the item's entity. The day card reads the shared
 * date. The ad card loads an ad into its own container, tied to the fragment's view lifecycle.
 */
package com.almanac.core.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.feature.common.lib.ads.AdLoader
import com.almanac.core.data.CalendarItem
import com.almanac.core.data.CalendarLiveData
import com.calendar.module.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tool.calendar.data.entity.KnowledgeEntity
import com.tool.calendar.data.entity.LuckEntity
import com.tool.calendar.data.entity.YellowCalendarEntity

/**
 * The calendar's cards by type: 0 the day, 1 the almanac, 2 the constellation's luck, 3 a feed ad
 * of the item's tag (the ad position), 4 knowledge. A card whose data has not arrived shows empty.
 */
class CalendarItemAdapter(private val fragment: Fragment) : BaseQuickAdapter<CalendarItem, BaseViewHolder>(0) {

    override fun getDefItemViewType(position: Int) = data[position].type

    /**
     * Any type other than 0, 1, 2 or 4 gets the ad layout, but convert fills an ad card only for
     * type 3.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(
            parent, when (viewType) {
                0 -> R.layout.calendar_item_date
                1 -> R.layout.calendar_item_yellow
                2 -> R.layout.calendar_item_luck
                4 -> R.layout.calendar_item_knowledge
                else -> R.layout.calendar_item_ad
            }
        )

    override fun convert(holder: BaseViewHolder, item: CalendarItem) {
        when (item.type) {
            // With no shared date value, the day card keeps its views' current text. For example,
            // week "三" gives the label 周三.
            0 -> CalendarLiveData.dateLiveData().value?.let {
                holder.setText(R.id.date_day_tv, it.day.toString())
                holder.setText(R.id.date_desc_tv, "${it.year}年${it.month}月 周${it.week}")
            }
            // let, unlike ?.let, also runs on a null cast. A missing or wrong-typed entity
            // therefore sets every text to empty instead of leaving a recycled row's old text.
            1 -> (item.entity as? YellowCalendarEntity).let {
                holder.setText(R.id.yellow_lunar_tv, it?.lunar ?: "")
                holder.setText(R.id.yellow_suit_tv, it?.suit ?: "")
                holder.setText(R.id.yellow_avoid_tv, it?.avoid ?: "")
            }
            2 -> (item.entity as? LuckEntity).let {
                // The chosen constellation wins over the one the luck data names. The name is
                // empty only when neither is set.
                holder.setText(R.id.luck_name_tv, CalendarLiveData.constellationLiveData().value ?: it?.constellation ?: "")
                holder.setText(R.id.luck_score_tv, it?.let { luck -> context.getString(R.string.calendar_luck_score, luck.score) } ?: "")
                holder.setText(R.id.luck_summary_tv, it?.summary ?: "")
                holder.setText(R.id.luck_lucky_tv, it?.let { luck ->
                    context.getString(R.string.calendar_luck_lucky, luck.luckyColor, luck.luckyNumber)
                } ?: "")
            }
            3 -> holder.getView<ViewGroup>(R.id.ad_container).let {
                // A recycled ad card whose container already has a child is skipped, so scrolling
                // back does not load a second ad into it.
                if (it.childCount == 0) AdLoader.INSTANCE.loadFeedAd(item.tag, it, fragment.viewLifecycleOwner, null)
            }
            4 -> (item.entity as? KnowledgeEntity).let {
                holder.setText(R.id.knowledge_title_tv, it?.title ?: "")
                holder.setText(R.id.knowledge_content_tv, it?.content ?: "")
            }
        }
    }
}
