/*
 * Maps each error reason to its user-facing string resource, one distinct string per reason.
 */
package downloadapp.presentation.download.details.mapper

import androidx.annotation.StringRes
import downloadapp.presentation.download.common.model.DownloadProperties.Error
import fr.evlevel.download.R

internal class ErrorMapper : Function1<Error.ErrorReason, Int> {
    @StringRes
    override fun invoke(error: Error.ErrorReason): Int = when (error) {
        Error.ErrorReason.CONNEXION_ERROR -> R.string.download_state_error_connexion
        Error.ErrorReason.DISK_FULL -> R.string.download_state_error_disk_full
        Error.ErrorReason.URL_REDIRECT -> R.string.download_state_error_url_redirect
        Error.ErrorReason.URL_VALIDITY -> R.string.download_state_error_url_invalid
        Error.ErrorReason.UNKNOWN -> R.string.download_state_error_unknown
        Error.ErrorReason.UNKNOWN_HOST -> R.string.download_state_error_unknown_host
    }
}
