package downloadapp.presentation.file.list.partition.model

import downloadapp.presentation.file.list.common.model.FileListViewType

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Row model for a partition header in the file list. It carries the usage text already formatted.
 */
data class DiskPartitionItem(
    val name: String,
    val usageInPercent: Int,
    val usageText: String,
    val showEject: Boolean,
    val isEnabled: Boolean,
    override val viewType: ViewType,
) : ItemListAdapter.Item {
    /**
     * The partition header is a single row, so any two of them are the same entry.
     */
    override fun <T : ItemListAdapter.Item> same(first: T, second: T): Boolean = true

    override fun changePayload(oldItem: ItemListAdapter.Item) = Unit

    enum class ViewType : FileListViewType {
        PARTITION_HEADER;

        /**
         * The only entry always reports 20.
         */
        override val offset: Int
            get() = 20
    }
}
