/*
 * Converts the screen's display choice into the domain FileSettings, mapping each sort order and
 * the grid/list mode to its domain constant one for one. Both when expressions are exhaustive
 * without an else, so a new FileSortType or FileDisplay.Mode value fails to compile until it gets
 * a branch here.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileSettings
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileSortType

/**
 * Being a function type, the object can be passed wherever a (FileDisplay) -> FileSettings is
 * expected.
 */
object FileDisplaySettingToDomainMapper : (FileDisplay) -> FileSettings {
    override fun invoke(display: FileDisplay): FileSettings {
        return FileSettings(
            sortType = when (display.sortType) {
                FileSortType.NAME_ASC -> FileSettings.SortType.NAME_ASC
                FileSortType.NAME_DESC -> FileSettings.SortType.NAME_DESC
                FileSortType.DATE_NEWEST -> FileSettings.SortType.DATE_NEWEST
                FileSortType.DATE_OLDEST -> FileSettings.SortType.DATE_OLDEST
                FileSortType.SIZE_BIGGEST -> FileSettings.SortType.SIZE_BIGGEST
                FileSortType.SIZE_SMALLEST -> FileSettings.SortType.SIZE_SMALLEST
            },
            displayMode = when (display.mode) {
                FileDisplay.Mode.GRID -> FileSettings.DisplayMode.GRID
                FileDisplay.Mode.LIST -> FileSettings.DisplayMode.LIST
            }
        )
    }
}
