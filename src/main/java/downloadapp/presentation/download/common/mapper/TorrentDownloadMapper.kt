/*
 * Maps a domain download onto the torrent UI states for stopped, stopping, seeding and done, and
 * hands every other domain state to the common mapper. A stopped torrent is split on whether
 * downloading finished. A fully downloaded one shows upload progress and bytes, and any other
 * shows download progress and bytes.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadDataInfo
import downloadapp.presentation.download.common.model.DownloadProgressInfo
import downloadapp.presentation.download.common.model.DownloadState

class TorrentDownloadMapper : (Download) -> DownloadState {

    private val commonMapper = CommonDownloadMapper()
    private val uploadedInfoMapper = DownloadToUploadedInfo()
    private val downloadedInfoMapper = DownloadToDownloadedInfo()
    private val progressMapper = DownloadDataToProgress()

    override fun invoke(download: Download): DownloadState = when (download.state) {
        Download.State.STOPPED, Download.State.STOPPING -> with(download) {
            // STOPPING produces a pause with isBusy true, and STOPPED produces one with isBusy
            // false.
            val paused = state == Download.State.STOPPING
            when {
                // This is exact float equality, so a ratio of 0.999 still counts as ongoing, and
                // only exactly 1f switches to the upload view.
                download.downloaded.ratio == 1f -> {
                    DownloadState.Torrent.Done.Paused(
                        progressMapper(uploaded),
                        uploadedInfoMapper(this),
                        paused
                    )
                }
                else -> {
                    DownloadState.Ongoing.Paused(
                        progressMapper(downloaded),
                        downloadedInfoMapper(this),
                        paused
                    )
                }
            }
        }
        Download.State.SEEDING -> DownloadState.Torrent.Done.Uploading(
            progressMapper(download.uploaded),
            uploadedInfoMapper(download)
        )
        // Done is reported at a fixed 100 percent instead of being computed from the download
        // data.
        Download.State.DONE -> DownloadState.Torrent.Done.Complete(
            DownloadProgressInfo(100),
            downloadedInfoMapper(download)
        )
        else -> commonMapper(download)
    }
}
