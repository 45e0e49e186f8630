/*
 * Base for list rows that also take a long-press callback; the two-argument bind forwards to the
 * three-argument one with no long-press handler.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View

abstract class ItemOnLongPressViewHolder<T>(
    override val containerView: View,
) : ItemViewHolder<T>(containerView) {
    override fun bind(item: T, listener: ((View, T) -> Unit)?) {
        bind(item, listener, null)
    }

    abstract fun bind(
        item: T,
        listener: ((View, T) -> Unit)?,
        onLongPressListener: ((View, T) -> Boolean)?,
    )
}
