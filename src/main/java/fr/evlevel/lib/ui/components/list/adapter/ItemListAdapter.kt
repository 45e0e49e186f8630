/*
 * Base list adapter that diffs its items through Item.Callback and binds every holder as an
 * ItemViewHolder. Holders that also implement ItemOnLongPressViewHolder get the long-press
 * callback in addition to onAction. Items define their own identity through viewType and same().
 */
package fr.evlevel.lib.ui.components.list.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.lib.ui.components.list.viewholder.ItemOnLongPressViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

abstract class ItemListAdapter<T: ItemListAdapter.Item>(
    val onAction: ((View, T) -> Unit)? = null,
    val onLongPress: ((View, T) -> Boolean)? = null,
) : ListAdapter<T, RecyclerView.ViewHolder>(Item.Callback()) {

    /**
     * Final, so every subclass binds in this way; every holder created must be an ItemViewHolder,
     * or the cast throws.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val itemViewHolder = holder as ItemViewHolder<T>
        if (itemViewHolder is ItemOnLongPressViewHolder<T>) {
            itemViewHolder.bind(getItem(position), onAction, onLongPress)
        } else {
            itemViewHolder.bind(getItem(position), onAction)
        }
    }

    interface Item {
        val viewType: Any
        /**
         * If two items represent the same object
         *
         * Cf [DiffUtil.ItemCallback.areItemsTheSame]
         */
        fun <T : Item> same(first: T, second: T): Boolean
        /**
         * If the contents changed, you can optionally save one or more changes for rebinding view holder
         *
         * Cf [DiffUtil.ItemCallback.getChangePayload]
         */
        fun changePayload(oldItem: Item)

        class Callback<T:Item> : DiffUtil.ItemCallback<T>() {

            // Two items match only if they have the same viewType and the same runtime class, and
            // the old item's same() then agrees.
            override fun areItemsTheSame(oldItem: T, newItem: T) =
                oldItem.viewType == newItem.viewType && oldItem::class == newItem::class && oldItem.same(oldItem, newItem)

            // Relies on equals, which compares fields only when items are data classes or override
            // it.
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem

            // The new item is told about the old one, but null is always returned, so DiffUtil
            // sends no payload and changed rows are rebound in full.
            override fun getChangePayload(oldItem: T, newItem: T): Any? {
                newItem.changePayload(oldItem)
                return null
            }
        }
    }
}
