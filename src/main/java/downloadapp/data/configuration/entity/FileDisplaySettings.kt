package downloadapp.data.configuration.entity

/**
 * Settings related to downloaded file list display
 * @property sortType Sort type, by name, size, date and order
 * @property displayMode Which display mode to use on downloaded files, grid or list.
 */
internal data class FileDisplaySettings(
    val sortType: SortType,
    val displayMode: DisplayMode
) {
    enum class DisplayMode {
        LIST,
        GRID
    }

    /**
     * Each value fixes both the field and the direction, so there is no separate order flag.
     */
    enum class SortType {
        NAME_ASC,
        NAME_DESC,
        DATE_OLDEST,
        DATE_NEWEST,
        SIZE_BIGGEST,
        SIZE_SMALLEST
    }
}
