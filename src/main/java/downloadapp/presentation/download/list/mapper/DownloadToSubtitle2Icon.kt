/*
 * Picks the second-subtitle icon: a state that is DownloadProperties.Eta gets the ETA drawable,
 * and every other state gets null.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.model.DownloadProperties
import downloadapp.presentation.download.common.model.DownloadState
import fr.evlevel.download.R

internal class DownloadToSubtitle2Icon : Function1<DownloadState, Int?> {
    override fun invoke(state: DownloadState): Int? = when (state) {
        is DownloadProperties.Eta -> R.drawable.ic_download_eta
        else -> null
    }
}
