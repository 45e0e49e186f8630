/*
 * Reads the stored FileDisplaySettings entity back into the domain FileSettings, the reverse of
 * FileDisplaySettingToDomainMapper, so a value written by one comes back unchanged through the
 * other.
 */
package downloadapp.data.files.mapper

import downloadapp.data.configuration.entity.FileDisplaySettings
import downloadapp.domain.file.model.FileSettings

internal object FileSettingToDomainMapper : (FileDisplaySettings) -> FileSettings {
    override fun invoke(model: FileDisplaySettings): FileSettings {
        return FileSettings(
            displayMode = when (model.displayMode) {
                // Only GRID is read as GRID; any other stored display mode is read as LIST.
                FileDisplaySettings.DisplayMode.GRID -> FileSettings.DisplayMode.GRID
                else -> FileSettings.DisplayMode.LIST
            },
            sortType = when (model.sortType) {
                // Each of the six sort types maps to the value of the same name; with no else
                // branch, a new entity sort type stops compilation until it is mapped here.
                FileDisplaySettings.SortType.NAME_ASC -> FileSettings.SortType.NAME_ASC
                FileDisplaySettings.SortType.NAME_DESC -> FileSettings.SortType.NAME_DESC
                FileDisplaySettings.SortType.DATE_OLDEST -> FileSettings.SortType.DATE_OLDEST
                FileDisplaySettings.SortType.DATE_NEWEST -> FileSettings.SortType.DATE_NEWEST
                FileDisplaySettings.SortType.SIZE_BIGGEST -> FileSettings.SortType.SIZE_BIGGEST
                FileDisplaySettings.SortType.SIZE_SMALLEST -> FileSettings.SortType.SIZE_SMALLEST
            },
        )
    }
}
