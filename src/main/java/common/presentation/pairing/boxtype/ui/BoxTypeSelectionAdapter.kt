/*
 * List adapter for the box type selection screen, choosing a header or box type row layout from
 * each item's view type.
 */
package common.presentation.pairing.boxtype.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import common.presentation.pairing.boxtype.model.BoxTypeSelectionListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class BoxTypeSelectionAdapter(
    onAction: (View, BoxTypeSelectionListItem) -> Unit
) : ItemListAdapter<BoxTypeSelectionListItem>(onAction) {

    /**
     * Returns the ViewType ordinal, for example 1 for HEADER; onCreateViewHolder reads it back by
     * index into values(), so both sides rely on the same enum order.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position) as BoxTypeSelectionListItem).viewType.ordinal

    /**
     * Rows are inflated without attaching to the parent, since RecyclerView attaches holder views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (BoxTypeSelectionListItem.ViewType.values()[viewType]) {
        BoxTypeSelectionListItem.ViewType.BOX_TYPE ->
            TypeItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pairing_box_type_list_item, parent, false))
        BoxTypeSelectionListItem.ViewType.HEADER -> {
             HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_title_item, parent, false))
        }
    }
}
