/*
 * Picks the label background color for a download state. Branches are checked in order and the
 * first match wins. Paused ongoing downloads and paused finished torrents share one color, as do
 * finished direct downloads and complete torrents. Any other state, such as Queued, falls back to
 * the other-emphasis color.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.common.model.DownloadState

import fr.evlevel.download.R

class DownloadBaseToLabelBackgroundColor : (DownloadState) -> Int {

    override fun invoke(download: DownloadState): Int {
        return when {
            download is DownloadState.Ongoing.Downloading -> R.color.download_state_downloading
            download is DownloadState.Ongoing.Paused ||
                download is DownloadState.Torrent.Done.Paused -> R.color.download_state_paused
            download is DownloadState.Ongoing.Checking -> R.color.download_state_checking
            download is DownloadState.Error -> R.color.download_state_error
            download is DownloadState.Direct.Done ||
                download is DownloadState.Torrent.Done.Complete -> R.color.download_state_done
            download is DownloadState.Torrent.Done.Uploading -> R.color.download_state_uploading
            else -> R.color.download_state_other_emphasis
        }
    }
}
