/*
 * A destination counts as valid in every file state except DISK_NOT_FOUND.
 */
package downloadapp.presentation.common.mapper

import downloadapp.domain.file.model.FileState

class DownloadDestinationStateToValidity : (FileState) -> Boolean {
    override fun invoke(state: FileState): Boolean {
        return state != FileState.DISK_NOT_FOUND
    }
}
