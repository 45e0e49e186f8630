/*
 * Collapses domain error codes into the smaller set of reasons the UI shows; every code not listed
 * below maps to UNKNOWN.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadProperties

class DownloadErrorReasonMapper : (Download.Error) -> DownloadProperties.Error.ErrorReason {
    override fun invoke(error: Download.Error) = when (error) {
        Download.Error.DISK_FULL -> DownloadProperties.Error.ErrorReason.DISK_FULL
        Download.Error.URL_REDIRECT -> DownloadProperties.Error.ErrorReason.URL_REDIRECT
        // Any 4xx response is reported as a URL validity problem.
        Download.Error.HTTP_4XX -> DownloadProperties.Error.ErrorReason.URL_VALIDITY
        // Timeouts, server failures and refused connections are all reported as one connection error.
        Download.Error.TIMEOUT,
        Download.Error.HTTP_5XX,
        Download.Error.CONNECTION_REFUSED -> DownloadProperties.Error.ErrorReason.CONNEXION_ERROR
        Download.Error.UNKNOWN_HOST -> DownloadProperties.Error.ErrorReason.UNKNOWN_HOST
        else -> DownloadProperties.Error.ErrorReason.UNKNOWN
    }
}
