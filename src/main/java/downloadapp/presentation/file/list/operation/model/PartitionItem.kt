/*
 * One partition row, holding icon, description, display name and id.
 */
package downloadapp.presentation.file.list.operation.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem

data class PartitionItem(
    val icon: Int,
    val iconDescription: Int,
    val name: String,
    val id: Long,
) : CustomListItem(0), PartitionListItem {
    /**
     * Rows count as the same item when their ids match, even if name or icon differ. The casts
     * throw for non-PartitionItem arguments.
     */
    override fun <T : ItemListAdapter.Item> same(item: T, other: T): Boolean =
        (item as PartitionItem).id == (other as PartitionItem).id
}
