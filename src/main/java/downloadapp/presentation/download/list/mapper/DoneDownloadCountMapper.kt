/*
 * Counts finished downloads, meaning completed torrents and done direct downloads. Torrents still
 * uploading or paused after finishing, and every other state, are not counted.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.list.model.Download

class DoneDownloadCountMapper : Function1<List<Download>, Int> {
    override fun invoke(doneDownloads: List<Download>): Int {
        return doneDownloads.filter {
            when (it.state) {
                is DownloadState.Torrent.Done.Complete,
                is DownloadState.Direct.Done -> true
                else -> false
            }
        }.size
    }
}
