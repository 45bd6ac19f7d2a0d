/*
 * Base for MultiType row binders whose holders carry a data binding: onBindViewHolder hands each
 * item to the holder's bind, while subclasses supply the holder and how it draws the item.
 */
package app.scenes.base.adapter.binder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/**
 * A MultiType row binder: its holder binds the row's layout and draws an item; a tap on a row goes
 * to the onItemClickListener with the row's position and item.
 */
abstract class ItemBinder<T> : ItemViewBinder<T, RecyclerView.ViewHolder>() {

    var onItemClickListener: OnItemClickListener<T>? = null

    /**
     * The cast requires every subclass's onCreateViewHolder to return a BaseViewHolder; any other
     * holder throws here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {
        (holder as ItemBinder<T>.BaseViewHolder<T, *>).bind(item)
    }

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    abstract inner class BaseViewHolder<T, B : ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Reuses a binding already attached to the view, as after DataBindingUtil.inflate, and
         * binds a new one otherwise.
         */
        val binding: B = DataBindingUtil.getBinding(itemView) ?: DataBindingUtil.bind(itemView)

        abstract fun bind(t: T)
    }
}
