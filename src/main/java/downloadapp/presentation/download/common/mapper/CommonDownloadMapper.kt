/*
 * Maps a domain Download to the DownloadState that direct and torrent downloads share, handing
 * progress, byte counts and error reasons to three helper mappers it owns. Only the states listed
 * here are handled. Callers resolve their own type-specific states first and fall through to this
 * mapper for the rest, and any other state throws an IllegalStateException from error().
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadState

class CommonDownloadMapper : (Download) -> DownloadState {

    private val errorMapper = DownloadErrorReasonMapper()
    private val progressMapper = DownloadDataToProgress()
    private val downloadedInfoMapper = DownloadToDownloadedInfo()

    override fun invoke(download: Download): DownloadState {

        /**
         * These states are common for Direct and Torrent downloads.
         * The other states are handled by the Direct and Torrent mappers.
         */
        return when (download.state) {
            // A queued download is shown as queued, keeping its progress.
            Download.State.QUEUED -> DownloadState.Queued(progressMapper(download.downloaded))
            // Starting keeps the current progress ratio, like queued, but carries no byte counts
            // or end time.
            Download.State.STARTING -> DownloadState.Starting(progressMapper(download.downloaded))
            Download.State.DOWNLOADING -> DownloadState.Ongoing.Downloading(
                progress = progressMapper(download.downloaded),
                estimatedEndTime = download.estimatedEndTime,
                downloaded = downloadedInfoMapper(download)
            )
            // Unknown states share the checking state with checking, repairing and extracting, so
            // they get progress and byte counts rather than throwing.
            Download.State.CHECKING,
            Download.State.REPAIRING,
            Download.State.EXTRACTING,
            Download.State.UNKNOWN -> DownloadState.Ongoing.Checking(
                progress = progressMapper(download.downloaded),
                downloaded = downloadedInfoMapper(download)
            )
            // Error and retry both become an error that carries only the mapped reason; progress
            // and byte counts are dropped.
            Download.State.ERROR,
            Download.State.RETRY -> DownloadState.Error(errorMapper(download.error))
            else -> error("Download state is not common : ${download.state}")
        }
    }

}
