/*
 * Translates stored file list settings into the UI's display settings: the sort order and the list
 * or grid mode each map one to one onto values of the same names.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileSettings
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileSortType

internal class FileSettingsToUiMapper : (FileSettings) -> FileDisplay {

    override fun invoke(fileSettings: FileSettings): FileDisplay {
        // The when has no else branch, so a new domain sort type must be mapped here before the
        // code compiles.
        val type: FileSortType = when (fileSettings.sortType) {
            FileSettings.SortType.NAME_ASC -> FileSortType.NAME_ASC
            FileSettings.SortType.NAME_DESC -> FileSortType.NAME_DESC
            FileSettings.SortType.DATE_OLDEST -> FileSortType.DATE_OLDEST
            FileSettings.SortType.DATE_NEWEST -> FileSortType.DATE_NEWEST
            FileSettings.SortType.SIZE_BIGGEST -> FileSortType.SIZE_BIGGEST
            FileSettings.SortType.SIZE_SMALLEST -> FileSortType.SIZE_SMALLEST
        }
        // Display mode follows the same exhaustive mapping.
        val displayMode: FileDisplay.Mode = when (fileSettings.displayMode) {
            FileSettings.DisplayMode.LIST -> FileDisplay.Mode.LIST
            FileSettings.DisplayMode.GRID -> FileDisplay.Mode.GRID
        }

        return FileDisplay(
            sortType = type,
            mode = displayMode,
        )
    }
}
