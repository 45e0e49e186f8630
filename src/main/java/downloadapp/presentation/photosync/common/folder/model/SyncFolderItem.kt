/*
 * List row for one folder, holding its display strings, checked state and thumbnail.
 */
package downloadapp.presentation.photosync.common.folder.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class SyncFolderItem(
    val id: String,
    val title: ParametricStringUi,
    val elements: ParametricStringUi,
    val checked: Boolean,
    val thumbnail: SyncFolderSelection.Folder.Thumbnail,
    override val viewType: SyncFolderListItem.ViewType = SyncFolderListItem.ViewType.FOLDER,
) : SyncFolderListItem {
    /**
     * Two rows count as the same item when both are SyncFolderItem with equal id. A changed title
     * or checked state therefore still matches the old row by id.
     */
    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean =
        oldItem is SyncFolderItem && newItem is SyncFolderItem && oldItem.id == newItem.id
    override fun changePayload(newItem: ItemListAdapter.Item) {}
}
