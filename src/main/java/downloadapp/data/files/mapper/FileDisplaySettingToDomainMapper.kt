/*
 * Converts the domain FileSettings into the FileDisplaySettings entity from the configuration
 * package, copying sort type and display mode value by value.
 */
package downloadapp.data.files.mapper

import downloadapp.data.configuration.entity.FileDisplaySettings
import downloadapp.domain.file.model.FileSettings

internal object FileDisplaySettingToDomainMapper : (FileSettings) -> FileDisplaySettings {
    override fun invoke(display: FileSettings): FileDisplaySettings {
        return FileDisplaySettings(
            sortType = when (display.sortType) {
                // Each of the six sort types maps to the value of the same name; with no else
                // branch, a new domain sort type stops compilation until it is mapped here.
                FileSettings.SortType.NAME_ASC -> FileDisplaySettings.SortType.NAME_ASC
                FileSettings.SortType.NAME_DESC -> FileDisplaySettings.SortType.NAME_DESC
                FileSettings.SortType.DATE_OLDEST -> FileDisplaySettings.SortType.DATE_OLDEST
                FileSettings.SortType.DATE_NEWEST -> FileDisplaySettings.SortType.DATE_NEWEST
                FileSettings.SortType.SIZE_BIGGEST -> FileDisplaySettings.SortType.SIZE_BIGGEST
                FileSettings.SortType.SIZE_SMALLEST -> FileDisplaySettings.SortType.SIZE_SMALLEST
            },
            displayMode = when (display.displayMode) {
                // Only GRID is kept as GRID; every other domain display mode is stored as LIST.
                FileSettings.DisplayMode.GRID -> FileDisplaySettings.DisplayMode.GRID
                else -> FileDisplaySettings.DisplayMode.LIST
            }
        )
    }
}
