/*
 * Partition row for the picker list, with display, eject, configure and selection flags.
 */
package downloadapp.presentation.file.picker.partition.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

internal data class PartitionPickerPartitionItem(
    val id: Long,
    val iconRes: Int,
    val name: String,
    val canEject: Boolean,
    val showConfigure: Boolean,
    val isSelectable: Boolean,
    val showCheckBox: Boolean,
    val isChecked: Boolean,
) : PartitionPickerListItem(Type.ITEM) {
    /**
     * Rows are the same item when their ids match, so a row keeps its identity when its name or
     * flags change; the casts throw if given another item type.
     */
    override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean {
        return (old as PartitionPickerPartitionItem).id == (new as PartitionPickerPartitionItem).id
    }
}
