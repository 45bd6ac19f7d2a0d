/*
 * Binds scene list rows as plain TextViews built in code; the three subclasses differ only in text
 * size and in which field they show.
 */
package app.feature.news.ui.scenes.popup.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feature.news.ui.scenes.model.SceneFooter
import app.feature.news.ui.scenes.model.SceneHeader
import app.feature.news.ui.scenes.model.SceneItem
import com.drakeet.multitype.ItemViewBinder

/** A scene list row that shows one text of its item. */
abstract class TextRowBinder<T>(private val textSize: Float) : ItemViewBinder<T, TextRowBinder.TextHolder>() {

    abstract fun textOf(item: T): CharSequence

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TextHolder(TextView(parent.context).apply {
            // Qualified because inside apply the bare textSize is the TextView's own; this setter
            // takes sp.
            textSize = this@TextRowBinder.textSize
            // Padding values are pixels: 12 above and 12 below.
            setPadding(0, 12, 0, 12)
        })

    override fun onBindViewHolder(holder: TextHolder, item: T) {
        holder.text.text = textOf(item)
    }

    class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}

/**
 * Sizes fall from 16 sp for the header to 14 sp for an item to 12 sp for the footer.
 */
class SceneHeaderBinder : TextRowBinder<SceneHeader>(16f) {
    override fun textOf(item: SceneHeader) = item.title
}

class SceneItemBinder : TextRowBinder<SceneItem>(14f) {
    override fun textOf(item: SceneItem) = item.name
}

class SceneFooterBinder : TextRowBinder<SceneFooter>(12f) {
    override fun textOf(item: SceneFooter) = item.text
}
