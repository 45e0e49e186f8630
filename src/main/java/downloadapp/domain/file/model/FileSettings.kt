/*
 * User choices for how files are ordered and whether they show as a list or a grid.
 */
package downloadapp.domain.file.model

data class FileSettings(
    val sortType: SortType,
    val displayMode: DisplayMode,
) {

    enum class SortType {
        NAME_ASC,
        NAME_DESC,
        DATE_OLDEST,
        DATE_NEWEST,
        SIZE_BIGGEST,
        SIZE_SMALLEST
    }

    enum class DisplayMode {
        LIST, GRID
    }
}
