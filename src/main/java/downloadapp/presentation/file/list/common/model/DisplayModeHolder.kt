package downloadapp.presentation.file.list.common.model

/**
 * Indicates that something has the file display mode [FileDisplay.Mode].
 */
interface DisplayModeHolder {

    /**
     * Display mode of the thing [FileDisplay.Mode].
     */
    val displayMode: FileDisplay.Mode
}
