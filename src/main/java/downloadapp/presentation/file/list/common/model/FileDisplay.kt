package downloadapp.presentation.file.list.common.model

/**
 * A holder of file display configuration.
 *
 * @constructor create instance.
 *
 * @property sortType [FileSortType] sort response type to apply.
 * @property mode [Mode] list presentation response mode.
 */
data class FileDisplay(
    val sortType: FileSortType,
    val mode: Mode,
) {

    /**
     * List mode for presentation.
     *
     * @constructor create instance.
     */
    enum class Mode {

        /**
         * Use rows with 1 [FileElement] per row.
         */
        LIST,

        /**
         * Use a grid with 2 or more [FileElement] filling the current row.
         */
        GRID,
    }
}
