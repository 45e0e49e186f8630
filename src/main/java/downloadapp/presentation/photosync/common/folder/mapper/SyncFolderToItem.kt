/*
 * Maps one selectable sync folder to its list row. The title comes from SyncFolderTypeToName, and
 * the synchronized flag becomes the checked state.
 */
package downloadapp.presentation.photosync.common.folder.mapper

import downloadapp.presentation.photosync.common.folder.model.SyncFolderItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelection
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class SyncFolderToItem : (SyncFolderSelection.Folder) -> SyncFolderItem {
    private val nameMapper = SyncFolderTypeToName()

    /**
     * The item count is used twice, once to pick the plural form and once as its only format
     * argument; for example, 3 selects the plural form for 3 and fills it with 3.
     */
    override fun invoke(folder: SyncFolderSelection.Folder): SyncFolderItem = SyncFolderItem(
        id = folder.id,
        title = nameMapper(folder.type),
        elements = ParametricStringUi(
            ParametricStringUi.QuantityResource(
                R.plurals.photosync_folder_selection_item_info,
                folder.itemCount,
            ),
            arrayOf(folder.itemCount).toList(),
            false,
        ),
        checked = folder.isSynchronized,
        thumbnail = folder.thumbnail
    )
}
