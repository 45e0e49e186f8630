/*
 * Sealed list item type whose view type is limited to HEADER or FOLDER.
 */
package downloadapp.presentation.photosync.common.folder.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

sealed interface SyncFolderListItem : ItemListAdapter.Item {
    override val viewType: ViewType

    enum class ViewType {
        HEADER,
        FOLDER,
    }
}
