package downloadapp.data.configuration.entity

/**
 * Settings related to download
 * @property type Type of the new download, can be a link or a file
 * @property isDestinationWarningDismissed True if the warning is dismissed
 */
data class DownloadSettings(
    val type: NewDownloadType,
    val isDestinationWarningDismissed: Boolean
) {
    /**
     * NONE sits beside FILE and LINK, so a setting may hold neither kind.
     */
    enum class NewDownloadType {
        NONE,
        FILE,
        LINK
    }
}
