/*
 * Builds the folder selection screen's list state: one header item with the title and message
 * resources comes first, then one item per folder from a shared SyncFolderToItem, and the validate
 * button flag is copied from canValidate.
 */
package downloadapp.presentation.photosync.onboarding.folder.mapper

import downloadapp.presentation.photosync.common.folder.mapper.SyncFolderToItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderHeaderItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderListItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelection
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelectionUi
import fr.evlevel.download.R

class SyncFolderSelectionToUi : (SyncFolderSelection) -> SyncFolderSelectionUi {

    private val itemMapper = SyncFolderToItem()

    override fun invoke(
        selection: SyncFolderSelection,
    ): SyncFolderSelectionUi {
        return SyncFolderSelectionUi(
            items = listOf<SyncFolderListItem>(
                SyncFolderHeaderItem(
                    title = R.string.photosync_folder_selection_title,
                    message = R.string.photosync_folder_selection_message,
                ),
            ) + selection.folders.map(itemMapper),
            isValidateButtonEnabled = selection.canValidate,
        )
    }
}
