/*
 * Maps non-torrent downloads to UI states: done, paused and the torrent-only seeding state are
 * decided here. Every other state goes to CommonDownloadMapper, which throws on states it does not
 * know either.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadProgressInfo
import downloadapp.presentation.download.common.model.DownloadState

class DirectDownloadMapper : (Download) -> DownloadState {

    private val commonMapper = CommonDownloadMapper()
    private val downloadedInfoMapper = DownloadToDownloadedInfo()
    private val progressMapper = DownloadDataToProgress()

    override fun invoke(download: Download) = when (download.state) {

        // Progress is fixed at 100 percent here rather than taken from the download's ratio.
        Download.State.DONE -> DownloadState.Direct.Done(
            progress = DownloadProgressInfo(100),
            downloaded = downloadedInfoMapper(download)
        )

        // Reaching this means a torrent download was sent to the direct mapper.
        Download.State.SEEDING -> error("This state is only valid for torrent downloads : ${download.state}")

        // Stopping and stopped share the paused state; only isBusy tells them apart, true while
        // stopping.
        Download.State.STOPPED,
        Download.State.STOPPING -> DownloadState.Ongoing.Paused(
            progress = progressMapper(download.downloaded),
            downloaded = downloadedInfoMapper(download),
            isBusy = download.state == Download.State.STOPPING
        )

        else -> commonMapper(download)
    }

}
