/*
 * Disk header row for the picker list, keyed by its name; same compares the whole items by
 * data-class equality.
 */
package downloadapp.presentation.file.picker.partition.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

internal data class PartitionPickerDiskItem(val name: String) : PartitionPickerListItem(Type.DISK) {
    override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean {
        return old == new
    }
}
