/*
 * Maps each action picker item to one of three row holders by its view type, while the click
 * callback is handed to the base list adapter.
 */
package common.presentation.common.ui.bottomsheet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import common.presentation.common.ui.bottomsheet.model.ActionPickerListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class ActionPickerAdapter(
    onClick: (View, ActionPickerListItem) -> Unit,
) : ItemListAdapter<ActionPickerListItem>(onClick) {

    /**
     * The enum ordinal serves as the RecyclerView view type and is turned back into the enum in
     * onCreateViewHolder, so both sides stay consistent however ViewType is ordered.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (ActionPickerListItem.ViewType.values()[viewType]) {
        // MAIN and MAIN_MORE inflate the same layout, and only the holder class differs.
        ActionPickerListItem.ViewType.MAIN -> ActionMainViewHolder.Main(
            LayoutInflater.from(parent.context).inflate(R.layout.action_picker_item_main, parent, false)
        )
        ActionPickerListItem.ViewType.MAIN_MORE -> ActionMainViewHolder.More(
            LayoutInflater.from(parent.context).inflate(R.layout.action_picker_item_main, parent, false)
        )
        // Secondary actions use their own row layout and holder.
        ActionPickerListItem.ViewType.SECONDARY -> ActionSecondaryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.action_picker_item, parent, false)
        )
    }
}
