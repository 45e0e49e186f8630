/*
 * Stores per-box settings: the last chosen kind of new download, and whether the download
 * destination warning has been dismissed, each keyed by boxId.
 */
package downloadapp.domain.download.repository

import downloadapp.domain.download.model.NewDownloadType

interface DownloadSettingsRepository {

    /**
     * Null when no type is stored.
     */
    fun getNewDownloadType(boxId: String): NewDownloadType?

    fun setNewDownloadType(boxId: String, newDownloadType: NewDownloadType)

    fun isDownloadDestinationWarningDismissed(boxId: String): Boolean

    fun setDownloadDestinationWarningDismissed(boxId: String)
}
