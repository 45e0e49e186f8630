/*
 * Maps a download state to the drawable used as its progress icon, or to null when that state
 * shows no icon.
 */
package common.presentation.pairing.specialcases.mapper

import downloadapp.presentation.download.common.model.DownloadState

import fr.evlevel.download.R

class DownloadStateToProgressIcon :
    Function1<@JvmSuppressWildcards DownloadState, @JvmSuppressWildcards Int?> {
    override fun invoke(state: DownloadState): Int? {
        // Errors get the error icon, and a finished direct download or a complete torrent gets the
        // done icon; every other state falls through to null.
        return when (state) {
            is DownloadState.Error -> R.drawable.ic_download_error
            is DownloadState.Direct.Done, is DownloadState.Torrent.Done.Complete -> R.drawable.ic_download_done
            else -> null
        }
    }
}
