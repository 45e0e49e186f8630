package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetails

class ActionMapper : (Download) -> DownloadDetails.Action? {
    override fun invoke(download: Download): DownloadDetails.Action? {
        return when (download.state) {
            Download.State.STOPPING, Download.State.STOPPED -> {
                // Exact float check: only a ratio of 1f targets the upload side, so 0.999 still
                // counts as downloading. Only STOPPED can be resumed, STOPPING can't yet.
                if (download.downloaded.ratio == 1f) {
                    DownloadDetails.Action.Resume.Upload(isEnabled = download.state == Download.State.STOPPED)
                } else {
                    DownloadDetails.Action.Resume.Download(isEnabled = download.state == Download.State.STOPPED)
                }
            }
            Download.State.SEEDING, Download.State.STARTING,
            Download.State.CHECKING, Download.State.REPAIRING,
            Download.State.EXTRACTING, Download.State.DOWNLOADING,
            -> {
                if (download.downloaded.ratio == 1f) {
                    DownloadDetails.Action.Pause.Upload(isEnabled = true)
                } else {
                    DownloadDetails.Action.Pause.Download(isEnabled = true)
                }
            }
            // A queued download can be paused too, so that it won't start later.
            Download.State.QUEUED -> DownloadDetails.Action.Pause.Download(isEnabled = true)
            // Any state not listed yields null, meaning no action is offered.
            Download.State.ERROR, Download.State.RETRY -> DownloadDetails.Action.Retry()
            else -> null
        }
    }
}
