package downloadapp.presentation.file.list.common.model

/**
 * File name validity.
 *
 * @constructor create instance.
 *
 * @property isFolder `true` if the current element is a folder.
 * @property state [State] state for the current validity.
 */
data class FileNameValidity(
    val isFolder: Boolean,
    val state: State,
) {

    /**
     * [FileNameValidity] state.
     */
    enum class State {
        /**
         * The name is already used.
         */
        DUPLICATE,

        /**
         * Names given are the same.
         */
        SAME,

        /**
         * The response names are empty.
         */
        EMPTY,

        /**
         * The response names have different extensions.
         */
        EXTENSION_CHANGE,

        /**
         * The name seems correct.
         */
        OK,
    }
}
