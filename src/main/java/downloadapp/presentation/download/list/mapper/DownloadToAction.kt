package downloadapp.presentation.download.list.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.list.model.Download.Action

object DownloadToAction : Function1<Download, Action> {
    override fun invoke(download: Download): Action {
        return when (download.state) {
            Download.State.STOPPED,
            Download.State.ERROR -> {
                // A stopped or failed download with ratio exactly 1f offers its file instead of
                // Resume; isStatus marks STOPPED apart from ERROR.
                when {
                    download.downloaded.ratio == 1f -> Action.ShowFile(
                        path = download.destinationPath,
                    )

                    else -> Action.ChangeState.Resume(
                        isStatus = download.state == Download.State.STOPPED,
                        id = download.id,
                    )
                }
            }

            Download.State.CHECKING,
            Download.State.DOWNLOADING,
            Download.State.WAITING,
            Download.State.QUEUED,
            Download.State.FETCHING_METADATA,
            Download.State.CREATING -> Action.ChangeState.Pause(
                isStatus = false,
                id = download.id,
            )

            // STOPPING still maps to Pause, but with isStatus true, unlike the active states
            // above.
            Download.State.STOPPING -> Action.ChangeState.Pause(
                isStatus = true,
                id = download.id,
            )

            Download.State.RETRYING -> Action.ChangeState.Retry(
                id = download.id,
            )

            // These states, UNKNOWN included, fall back to showing the file at the destination
            // path.
            Download.State.SEEDING,
            Download.State.PREALLOCATING,
            Download.State.CANCEL,
            Download.State.FINALIZING,
            Download.State.ADDED,
            Download.State.UNKNOWN -> Action.ShowFile(
                path = download.destinationPath,
            )
        }
    }
}
