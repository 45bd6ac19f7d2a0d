/*
 * Shows a ResultItem in a multitype list as a vertical row built in code: a title text and a back
 * button. The row and its two views are made once per holder, and every bind only swaps the text,
 * the button's visibility and its click action.
 */
package com.app.scenes.feature.binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.feed.item.ResultItem
import com.app.scenes.R
import com.drakeet.multitype.ItemViewBinder

/** The result row: the result's title, and under it the back button of a result view that has one. */
class ResultItemBinder(private val activity: FragmentActivity) : ItemViewBinder<ResultItem, ResultItemBinder.ResultHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ResultHolder {
        // Built in code instead of inflated; the activity is the context for every view.
        val row = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // The padding is in raw pixels, not dp, so the spacing looks different on screens of
            // different density.
            setPadding(0, 48, 0, 48)
            // RecyclerView.LayoutParams lets the list lay the row out at full width with its
            // content's height.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(activity).apply { textSize = 18f }
        val back = Button(activity).apply { setText(R.string.scenes_result_back) }
        row.addView(title)
        row.addView(back)
        return ResultHolder(row, title, back)
    }

    override fun onBindViewHolder(holder: ResultHolder, item: ResultItem) {
        val backAction = item.view.style.backAction
        holder.title.text = item.title
        // The button is hidden when there is no action, yet the listener is still set, to null,
        // which clears a click left from an earlier item on a reused row.
        holder.back.isVisible = backAction != null
        holder.back.setOnClickListener(backAction)
    }

    class ResultHolder(itemView: View, val title: TextView, val back: Button) : RecyclerView.ViewHolder(itemView)
}
