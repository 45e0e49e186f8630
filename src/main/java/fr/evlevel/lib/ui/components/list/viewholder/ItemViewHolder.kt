package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.lib.ui.core.binding.LayoutContainer

/**
 * A list row showing items of type T; the adapter binds each item with its click listener.
 */
abstract class ItemViewHolder<T>(
    open override val containerView: View,
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    abstract fun bind(item: T, listener: ((View, T) -> Unit)?)
}
