/*
 * Shows partition items in a RecyclerView, building every row with PartitionViewHolder and passing
 * the click callback to the base list adapter.
 */
package downloadapp.presentation.file.list.partition.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import downloadapp.presentation.file.list.partition.model.DiskPartitionItem
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class PartitionAdapter(onClick: (View, DiskPartitionItem) -> Unit) :
    ItemListAdapter<DiskPartitionItem>(onClick) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PartitionViewHolder.create(parent)
    }

    override fun getItemViewType(position: Int): Int {
        // The row type is the item's own offset ordinal, though every type inflates the same
        // holder.
        return getItem(position).viewType.offsetOrdinal
    }
}
