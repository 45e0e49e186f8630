/*
 * Maps a download state to a color resource id. The branches are checked in order and the first
 * match wins; a state that matches none of them gets the fallback color.
 */
package common.presentation.common.pincode.mappers

import downloadapp.presentation.download.common.model.DownloadState

class DownloadStateToProgressColor : (DownloadState) -> Int {
    override fun invoke(download: DownloadState): Int {
        return when {
            download is DownloadState.Ongoing.Downloading -> fr.evlevel.download.R.color.download_state_downloading
            // Two different paused states, ongoing and finished torrent, share one color.
            download is DownloadState.Ongoing.Paused || download is DownloadState.Torrent.Done.Paused -> fr.evlevel.download.R.color.download_state_paused
            download is DownloadState.Ongoing.Checking -> fr.evlevel.download.R.color.download_state_checking
            download is DownloadState.Error -> fr.evlevel.download.R.color.download_state_error
            download is DownloadState.Direct.Done || download is DownloadState.Torrent.Done.Complete -> fr.evlevel.download.R.color.download_state_done
            download is DownloadState.Torrent.Done.Uploading -> fr.evlevel.download.R.color.download_state_uploading
            else -> fr.evlevel.download.R.color.download_state_other
        }
    }
}
