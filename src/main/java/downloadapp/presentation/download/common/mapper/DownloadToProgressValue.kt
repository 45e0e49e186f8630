/*
 * Turns a download state into a progress bar percent, or null for any state that does not
 * implement DownloadProperties.Progress.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.presentation.download.common.model.DownloadProperties
import downloadapp.presentation.download.common.model.DownloadState

class DownloadToProgressValue : (DownloadState) -> Int? {
    override fun invoke(state: DownloadState): Int? = when (state) {
        is DownloadProperties.Progress -> state.progress.percent
        else -> null
    }
}
