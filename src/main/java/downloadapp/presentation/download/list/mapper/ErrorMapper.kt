/*
 * Turns a download error reason into a localizable string with one fixed message resource per
 * reason and no format arguments.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.model.DownloadProperties
import fr.evlevel.download.R

import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource

internal class ErrorMapper : Function1<DownloadProperties.Error.ErrorReason, ParametricStringUi> {
    override fun invoke(error: DownloadProperties.Error.ErrorReason): ParametricStringUi {
        // Because this when is an expression with no else, it must cover every ErrorReason value,
        // so a new value stops compilation until it gets a message here.
        val messageResId = when (error) {
            DownloadProperties.Error.ErrorReason.DISK_FULL -> R.string.download_state_error_disk_full
            DownloadProperties.Error.ErrorReason.URL_REDIRECT -> R.string.download_state_error_url_redirect
            DownloadProperties.Error.ErrorReason.URL_VALIDITY -> R.string.download_state_error_url_invalid
            DownloadProperties.Error.ErrorReason.CONNEXION_ERROR -> R.string.download_state_error_connexion
            DownloadProperties.Error.ErrorReason.UNKNOWN_HOST -> R.string.download_state_error_unknown_host
            DownloadProperties.Error.ErrorReason.UNKNOWN -> R.string.download_state_error_unknown
        }
        // The result has the same form as the fixed status strings in DownloadToSubtitle2Ui, with
        // an empty argument list and false.
        return ParametricStringUi(
            StringResource(messageResId),
            emptyList(),
            false
        )
    }
}
