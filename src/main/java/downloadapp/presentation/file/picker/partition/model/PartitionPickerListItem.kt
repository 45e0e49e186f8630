/*
 * Base row for the picker list adapter. The view type is fixed at construction, and changePayload
 * is final and does nothing.
 */
package downloadapp.presentation.file.picker.partition.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

open class PartitionPickerListItem(final override val viewType: Type) : ItemListAdapter.Item {

    /**
     * Returns true. Subclasses with their own key override this.
     */
    override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean {
        return true
    }

    final override fun changePayload(new: ItemListAdapter.Item) {
    }

    enum class Type {
        DISK,
        ITEM,
        CONFIGURE,
    }
}
