/*
 * Binds a picker section header by showing the item's title and hiding the header's visibility
 * toggle.
 */
package fr.evlevel.lib.ui.components.picker.ui

import android.view.View

import androidx.core.view.isVisible

import fr.evlevel.lib.ui.components.databinding.ListItemSectionHeaderBinding
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.components.picker.model.PickerSectionItem
import fr.evlevel.lib.ui.core.binding.viewBinding

class PickerSectionViewHolder(view: View) : ItemViewHolder<ListItem>(view) {

    override fun bind(item: ListItem, onClick: EventCallback?) {
        item as PickerSectionItem

        val binding = containerView.viewBinding<ListItemSectionHeaderBinding>()
        with(binding) {
            // The toggle is hidden again on every bind, so a recycled header view never shows it.
            listItemSectionHeaderToggleVisibility.isVisible = false
            listItemSectionHeaderTitle.text = item.title
        }
    }
}
