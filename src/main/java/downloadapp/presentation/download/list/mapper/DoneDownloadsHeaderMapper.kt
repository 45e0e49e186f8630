/*
 * Builds the done tab's header, always of CLEAN type, and enables its action only when at least
 * one download counts as finished, so an empty list disables it.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadListPage

class DoneDownloadsHeaderMapper : Function1<List<Download>, DownloadListPage.Header> {
    private val countMapper = DoneDownloadCountMapper()

    override fun invoke(doneDownloads: List<Download>): DownloadListPage.Header {
        val count = countMapper(doneDownloads)
        val type = DownloadListPage.Header.Type.CLEAN
        return DownloadListPage.Header(type, count, count > 0)
    }
}
