/*
 * Binds the header row of the box type list by writing the header item's text into the shared list
 * title layout; the click action is never used.
 */
package common.presentation.pairing.boxtype.ui

import android.view.View
import common.presentation.pairing.boxtype.model.BoxTypeSelectionHeaderItem
import common.presentation.pairing.boxtype.model.BoxTypeSelectionListItem
import fr.evlevel.lib.ui.components.databinding.ListTitleItemBinding
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.binding

class HeaderViewHolder(view: View) : ItemViewHolder<BoxTypeSelectionListItem>(view) {

    override fun bind(model: BoxTypeSelectionListItem, action: ((View, BoxTypeSelectionListItem) -> Unit)?) {
        // This unchecked cast throws ClassCastException for any item that is not a header item.
        val headerItem = model as BoxTypeSelectionHeaderItem
        val binding = binding<ListTitleItemBinding>()
        binding.listTitleItemText.setText(headerItem.text)
    }
}
