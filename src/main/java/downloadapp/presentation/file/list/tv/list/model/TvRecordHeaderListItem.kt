/*
 * A list item holding the header text. It uses its own view type so the adapter can render it
 * apart from the file rows.
 */
package downloadapp.presentation.file.list.tv.list.model

import downloadapp.presentation.file.list.common.model.FileListViewType
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class TvRecordHeaderListItem(
    val text: ParametricStringUi,
    override val viewType: ViewType = ViewType.TV_RECORD_HEADER
) : ItemListAdapter.Item {

    /**
     * This returns true for every pair of items, whatever they contain.
     */
    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean {
        return true
    }

    /**
     * A change in content produces no partial-update payload.
     */
    override fun changePayload(other: ItemListAdapter.Item) {}

    enum class ViewType : FileListViewType {
        TV_RECORD_HEADER;

        override val offset: Int = 30
    }
}
