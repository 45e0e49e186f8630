/*
 * Supplies the view holder for custom rows in the partition list and passes the click callback
 * unchanged to AbstractListItemAdapter. Every custom row is inflated from storage_list_item into a
 * StorageViewHolder.
 */
package downloadapp.presentation.file.list.operation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import downloadapp.presentation.file.list.operation.model.PartitionListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class StorageListAdapter(
    onItemAction: (View, item: PartitionListItem) -> Unit,
) : AbstractListItemAdapter<PartitionListItem>(onItemAction) {

    /**
     * viewType is never inspected, so every custom type gets this layout. The cast is unchecked
     * and widens the holder to the base adapter's signature. The view is inflated with
     * attachToRoot false because the RecyclerView attaches it itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<CustomListItem> =
        StorageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.storage_list_item, parent, false)
        ) as ItemViewHolder<CustomListItem>
}
