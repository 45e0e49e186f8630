/*
 * Header row of the folder list, with an optional title resource and a required message resource.
 */
package downloadapp.presentation.photosync.common.folder.model

import androidx.annotation.StringRes
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class SyncFolderHeaderItem(
    @StringRes val title: Int?,
    @StringRes val message: Int,
) : SyncFolderListItem {
    override val viewType = SyncFolderListItem.ViewType.HEADER
    /**
     * Returns true for any pair, whatever their types or contents.
     */
    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean = true
    override fun changePayload(newItem: ItemListAdapter.Item) {}
}
