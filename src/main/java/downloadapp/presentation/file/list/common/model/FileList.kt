package downloadapp.presentation.file.list.common.model

/**
 * File list model.
 *
 * @constructor create instance.
 *
 * @property display Information about the presentation of the list.
 * @property files Files to be presented.
 * @property pathType Type of path for which the files are listed.
 * @property state Display state.
 * @property idsWithState Set of IDs that have the current state.
 */
data class FileList(
    val display: FileDisplay,
    val files: Collection<FileElement>,
    val pathType: PathType,
    val state: State = State.DEFAULT,
    val idsWithState: Set<Int> = emptySet(),
) : DisplayModeHolder {

    enum class State {

        /**
         * File list without action
         */
        DEFAULT,

        /**
         * File list in selection state
         */
        SELECTION,

        /**
         * Case where the file list has become invalid
         */
        INVALID,
    }

    /**
     * The mode is read through from display so the two cannot diverge.
     */
    override val displayMode: FileDisplay.Mode
        get() = display.mode

    /**
     * If the files all have the current state.
     *
     * @return if all files have the current state.
     */
    fun isAllConcernedByState(): Boolean {
        // An empty file list returns true.
        if (files.isNotEmpty()) {
            files.forEach {
                // Only the files' ids are checked. Extra ids in the set are ignored, so files {1,
                // 2} with idsWithState {1, 2, 5} returns true.
                if (!idsWithState.contains(it.id)) {
                    return false
                }
            }
        }
        return true
    }
}
