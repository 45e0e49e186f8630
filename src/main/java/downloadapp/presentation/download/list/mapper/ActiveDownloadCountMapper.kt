/*
 * Counts the downloads in Starting, Ongoing.Downloading or Ongoing.Checking state; any other
 * state, Queued included, adds nothing, and an empty list gives 0.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.list.model.Download

class ActiveDownloadCountMapper : Function1<List<Download>, Int> {
    override fun invoke(activeDownloads: List<Download>): Int {
        return activeDownloads.filter {
            it.state is DownloadState.Starting || it.state is DownloadState.Ongoing.Downloading || it.state is DownloadState.Ongoing.Checking
        }.size
    }
}
