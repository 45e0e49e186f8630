/*
 * Screen state pairing the header and folder rows with the validate button's enabled flag.
 */
package downloadapp.presentation.photosync.common.folder.model

data class SyncFolderSelectionUi(
    val items: List<SyncFolderListItem>,
    val isValidateButtonEnabled: Boolean
)
