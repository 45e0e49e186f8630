/*
 * Binds one box-type row of the pairing selection list: it reuses a view binding cached in the
 * view tag, fills the name, icon and discovered indicator from the item's box type, and routes
 * clicks through the supplied callback.
 */
package common.presentation.pairing.boxtype.ui

import android.view.View
import androidx.core.view.isVisible

import common.presentation.pairing.boxtype.model.BoxTypeSelectionListItem
import common.presentation.pairing.boxtype.model.BoxTypeSelectionTypeItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.PairingBoxTypeListItemBinding

/**
 * An [ItemViewHolder] displaying a single box type of the selection list.
 */
internal class TypeItemViewHolder(view: View) : ItemViewHolder<BoxTypeSelectionListItem>(view) {
    override fun bind(item: BoxTypeSelectionListItem, onClick: ((View, BoxTypeSelectionListItem) -> Unit)?) {
        // Any other BoxTypeSelectionListItem subtype makes this cast throw a ClassCastException;
        // after it, item is smart-cast for the rest of the method.
        item as BoxTypeSelectionTypeItem
        val view = requireNotNull(containerView) {
            "Trying to get ${PairingBoxTypeListItemBinding::class.java} bindings for a null view"
        }
        // The binding is cached in the view tag so it is only created once per view
        val binding = view.getTag(R.id.view_binding) as? PairingBoxTypeListItemBinding
            ?: PairingBoxTypeListItemBinding.bind(view).also {
                view.setTag(R.id.view_binding, it)
            }
        item.boxType.also { box ->
            binding.boxTypeListItemName.setText(box.name)
            binding.boxTypeListItemIcon.setImageResource(box.icon)
            // Setting visibility on every bind means a recycled view never keeps the indicator
            // from a previous row.
            binding.boxTypeListItemIndicator.isVisible = item.boxType.discovered
        }
        // The listener is replaced on each bind so it captures the current item; with a null
        // onClick, a click does nothing.
        view.setOnClickListener { onClick?.invoke(it, item) }
    }
}
