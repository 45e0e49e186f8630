/*
 * Chooses the first-subtitle icon from the state. Queued, starting or any ongoing download gets
 * the download-down icon, and finished torrents still uploading or paused get the download-up
 * icon; any other state gets no icon.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.model.DownloadState
import fr.evlevel.download.R as downloadR

class DownloadStateToSubtitle1Icon : (DownloadState) -> Int? {
    override fun invoke(state: DownloadState) = when {
        state is DownloadState.Queued ||
                state is DownloadState.Starting ||
                state is DownloadState.Ongoing -> downloadR.drawable.ic_download_down

        state is DownloadState.Torrent.Done.Uploading ||
                state is DownloadState.Torrent.Done.Paused -> downloadR.drawable.ic_download_up

        else -> null
    }
}
