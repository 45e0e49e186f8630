package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetails

class ActionMapper : (Download) -> DownloadDetails.Action? {
    override fun invoke(download: Download): DownloadDetails.Action? {
        return when (download.state) {
            Download.State.PAUSED, Download.State.STOPPED -> {
                // Exact float check: only a ratio of 1f targets the upload side, so 0.999 still
                // counts as downloading. STOPPED forces the resume and PAUSED doesn't.
                if (download.downloaded.ratio == 1f) {
                    DownloadDetails.Action.Resume.Upload(force = download.state == Download.State.STOPPED)
                } else {
                    DownloadDetails.Action.Resume.Download(force = download.state == Download.State.STOPPED)
                }
            }
            Download.State.SEEDING, Download.State.STALLED_UP,
            Download.State.CHECKING_RESUME_DATA, Download.State.FORCED_UP,
            Download.State.QUEUED_UP, Download.State.DOWNLOADING,
            -> {
                if (download.downloaded.ratio == 1f) {
                    DownloadDetails.Action.Pause.Upload(force = false)
                } else {
                    DownloadDetails.Action.Pause.Download(force = false)
                }
            }
            // A queued download gets a forced pause, unlike the running states above.
            Download.State.QUEUED_DOWNLOAD -> DownloadDetails.Action.Pause.Download(force = true)
            Download.State.UPLOADING -> DownloadDetails.Action.Pause.Upload(force = true)
            // Any state not listed yields null, meaning no action is offered.
            Download.State.ERROR -> DownloadDetails.Action.Retry()
            else -> null
        }
    }
}
