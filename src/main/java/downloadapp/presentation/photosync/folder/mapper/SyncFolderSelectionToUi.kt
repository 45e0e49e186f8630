/*
 * Maps a folder selection to its UI model. The model holds a list that begins with one header
 * item, followed by each folder mapped in order, plus the selection's canValidate flag unchanged.
 */
package downloadapp.presentation.photosync.folder.mapper

import downloadapp.presentation.photosync.common.folder.mapper.SyncFolderToItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderHeaderItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderListItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelection
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelectionUi

import fr.evlevel.download.R

class SyncFolderSelectionToUi : (SyncFolderSelection) -> SyncFolderSelectionUi {

	/**
	 * One mapper instance is reused for every folder in every call.
	 */
	private val itemMapper = SyncFolderToItem()

	override fun invoke(selection: SyncFolderSelection): SyncFolderSelectionUi =
		SyncFolderSelectionUi(
			listOf<SyncFolderListItem>(
				SyncFolderHeaderItem(
					null,
					R.string.photosync_settings_dialog_folder_selection_message,
				),
				*selection.folders.map { itemMapper(it) }.toTypedArray()
			),
			selection.canValidate,
		)
}
