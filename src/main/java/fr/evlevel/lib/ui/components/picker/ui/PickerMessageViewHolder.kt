/*
 * Binds a picker message row by writing the item's message into the centered header text.
 */
package fr.evlevel.lib.ui.components.picker.ui

import android.view.View

import fr.evlevel.lib.ui.components.databinding.PickerMessageBinding
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.components.picker.model.PickerMessageItem
import fr.evlevel.lib.ui.core.binding.viewBinding

class PickerMessageViewHolder(view: View) : ItemViewHolder<ListItem>(view) {

    override fun bind(item: ListItem, onClick: EventCallback?) {
        // The cast throws if another item type reaches this holder; after it, item is smart-cast
        // for the binding.
        item as PickerMessageItem

        val binding = containerView.viewBinding<PickerMessageBinding>()
        binding.listItemCenteredTextHeader.text = item.message
    }
}
