package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadProperties

class DownloadErrorReasonMapper : (Download.Error) -> DownloadProperties.Error.ErrorReason {
    /**
     * Any error not listed here, including new ones, falls back to UNKNOWN.
     */
    override fun invoke(error: Download.Error) = when (error) {
        Download.Error.NO_SPACE_LEFT -> DownloadProperties.Error.ErrorReason.DISK_FULL
        Download.Error.INVALID_URL -> DownloadProperties.Error.ErrorReason.URL_REDIRECT
        Download.Error.FILE_NOT_FOUND -> DownloadProperties.Error.ErrorReason.URL_VALIDITY
        // Timeouts, failed and denied connections are all reported as one connection error.
        Download.Error.SOCKET_TIMEOUT,
        Download.Error.CONNECTION_FAILURE,
        Download.Error.CONNECTION_DENIED -> DownloadProperties.Error.ErrorReason.CONNEXION_ERROR
        Download.Error.UNKNOWN_HOST -> DownloadProperties.Error.ErrorReason.UNKNOWN_HOST
        else -> DownloadProperties.Error.ErrorReason.UNKNOWN
    }
}
