package downloadapp.presentation.file.list.common.model

/**
 * File list view type.
 *
 * @see [offsetOrdinal] for the ordinal with the offset applied.
 */
interface FileListViewType {

    /**
     * Offset concept for the view type.
     */
    val offset: Int

    /**
     * Apply offset to the enum ordinal of the view type.
     *
     * @return ordinal with [offset] integrated response.
     */
    val offsetOrdinal: Int
        get() = (this as Enum<*>).ordinal + offset
}
