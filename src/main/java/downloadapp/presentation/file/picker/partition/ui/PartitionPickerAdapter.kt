/*
 * Chooses a row layout and holder for each item type in the partition picker list: getItemViewType
 * encodes the item's Type as its ordinal, and onCreateViewHolder decodes it to inflate the disk,
 * partition or configure layout. The constructor callback is passed on to ItemListAdapter.
 */
package downloadapp.presentation.file.picker.partition.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import downloadapp.presentation.file.picker.partition.model.PartitionPickerListItem
import downloadapp.presentation.file.picker.partition.model.PartitionPickerListItem.Type
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class PartitionPickerAdapter(callback: (View, PartitionPickerListItem) -> Unit) :
    ItemListAdapter<PartitionPickerListItem>(callback) {

    override fun getItemViewType(position: Int): Int {
        // Both methods read the same enum, so the ordinal round-trips; for example, the second
        // Type constant gives 1, and values()[1] returns it.
        return getItem(position).viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An int outside the enum range throws ArrayIndexOutOfBoundsException; the when covers
        // every Type, so it needs no else.
        return when (Type.values()[viewType]) {
            Type.DISK -> {
                // attachToRoot false leaves adding the view to RecyclerView while still using
                // parent for the layout params.
                PartitionDiskViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.partition_picker_disk, parent, false)
                )
            }

            Type.ITEM -> {
                PartitionItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.partition_picker_partition, parent, false)
                )
            }

            Type.CONFIGURE -> {
                PartitionConfigureViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.partition_picker_configure, parent, false)
                )
            }
        }
    }
}
