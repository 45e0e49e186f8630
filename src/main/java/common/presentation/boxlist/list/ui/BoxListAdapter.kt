/*
 * Supplies view holders for the box list: each custom row is inflated from box_list_item and
 * wrapped in a BoxViewHolder, while the base adapter receives the onAction callback for a view and
 * its BoxListItem.
 */
package common.presentation.boxlist.list.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.presentation.boxlist.list.model.BoxListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class BoxListAdapter(
    onAction: (View, BoxListItem) -> Unit
) : AbstractListItemAdapter<BoxListItem>(onAction) {

    override fun onCreateCustomViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<CustomListItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.box_list_item, parent, false)
        // The unchecked cast lets the BoxListItem-typed holder satisfy the base class's
        // CustomListItem return type.
        return BoxViewHolder(view) as ItemViewHolder<CustomListItem>
    }
}
