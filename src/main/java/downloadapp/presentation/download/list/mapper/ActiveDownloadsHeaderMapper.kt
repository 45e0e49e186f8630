/*
 * Builds the active tab's header from the active downloads, and uses the count mapper to pick the
 * button type.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadListPage

class ActiveDownloadsHeaderMapper : Function1<List<Download>, DownloadListPage.Header> {
    private val countMapper = ActiveDownloadCountMapper()

    override fun invoke(activeDownloads: List<Download>): DownloadListPage.Header {
        val count = countMapper(activeDownloads)
        // A count of zero means resume-all; for example, two Queued downloads count 0 and give
        // RESUME_ALL.
        val type = if (count == 0) DownloadListPage.Header.Type.RESUME_ALL else DownloadListPage.Header.Type.PAUSE_ALL
        // This is true when at least one download is not in Error; an empty list gives false.
        val isActionAvailable = activeDownloads.any { it.state !is DownloadState.Error }
        return DownloadListPage.Header(type, count, isActionAvailable)
    }
}
