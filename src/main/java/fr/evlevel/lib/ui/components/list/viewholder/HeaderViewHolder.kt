/*
 * Binds a header row by passing each item to a binder created once per holder from the row's view
 * binding, so recycled rows reuse that binder.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListItemHeaderBinding
import fr.evlevel.lib.ui.components.list.binder.HeaderBinder
import fr.evlevel.lib.ui.components.list.model.HeaderListItem
import fr.evlevel.lib.ui.core.binding.getBinding

class HeaderViewHolder(
    override val containerView: View,
) : ItemViewHolder<HeaderListItem>(containerView) {

    private val binder = HeaderBinder(containerView.getBinding<ListItemHeaderBinding>())

    override fun bind(item: HeaderListItem, listener: ((View, HeaderListItem) -> Unit)?) {
        binder(item)
    }
}
