/*
 * Binds a centered header row by running the shared text binder with the item and listener, then
 * clearing the header text view.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListItemCenteredTextHeaderBinding
import fr.evlevel.lib.ui.components.list.binder.AbstractTextBinder
import fr.evlevel.lib.ui.components.list.model.CenteredTextListItem
import fr.evlevel.lib.ui.core.binding.viewBinding

class CenteredTextViewHolder(view: View) : ItemViewHolder<CenteredTextListItem>(view) {

    private val binding: ListItemCenteredTextHeaderBinding by viewBinding()
    private val baseBinder = AbstractTextBinder<CenteredTextListItem>(binding.root) { null }

    override fun bind(item: CenteredTextListItem, listener: ((View, CenteredTextListItem) -> Unit)?) {
        baseBinder(item, listener)
        // Runs after the shared binder, so this view ends with no text even if the binder wrote to
        // it.
        binding.listItemCenteredTextHeader.text = null
    }
}
