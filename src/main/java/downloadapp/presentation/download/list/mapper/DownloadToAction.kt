/*
 * Maps a domain download's state to the single action offered on its list row: pause while it
 * runs, resume or retry when halted, and show the file once finished.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.list.model.Download.Action

object DownloadToAction : Function1<Download, Action> {
    override fun invoke(download: Download): Action {
        // The when is an exhaustive expression over the enum, so a new state will not compile
        // until it is mapped here.
        return when (download.state) {
            Download.State.STOPPED,
            Download.State.ERROR -> {
                // A stopped or failed download with ratio exactly 1f offers its file; else a
                // STOPPED one can be resumed, and an ERROR one retried.
                when {
                    download.downloaded.ratio == 1f -> Action.ShowFile(
                        path = download.destinationPath,
                    )

                    download.state == Download.State.ERROR -> Action.ChangeState.Retry(
                        downloadId = download.id,
                    )

                    else -> Action.ChangeState.Resume(
                        isEnabled = download.state == Download.State.STOPPED,
                        downloadId = download.id,
                    )
                }
            }

            // Every running or waiting state, queued included, can be paused, with the button
            // enabled.
            Download.State.CHECKING,
            Download.State.DOWNLOADING,
            Download.State.REPAIRING,
            Download.State.QUEUED,
            Download.State.STARTING -> Action.ChangeState.Pause(
                isEnabled = true,
                downloadId = download.id,
            )

            // STOPPING still maps to Pause, but disabled, unlike the active states above.
            Download.State.STOPPING -> Action.ChangeState.Pause(
                isEnabled = false,
                downloadId = download.id,
            )

            // RETRY offers Retry directly, without the ratio check that ERROR goes through.
            Download.State.RETRY -> Action.ChangeState.Retry(
                downloadId = download.id,
            )

            // Finished, extracting and unknown states always offer the file at the destination
            // path, whatever the downloaded ratio.
            Download.State.SEEDING,
            Download.State.DONE,
            Download.State.EXTRACTING,
            Download.State.UNKNOWN -> Action.ShowFile(
                path = download.destinationPath,
            )
        }
    }
}
