/*
 * Cuts the full download list down to one tab and builds that tab's page, with the header computed
 * only from the downloads that are kept.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadListPage

class DownloadListToPage : Function2<List<Download>, Download.Type, DownloadListPage> {
    private val activeHeaderMapper = ActiveDownloadsHeaderMapper()
    private val doneHeaderMapper = DoneDownloadsHeaderMapper()

    override fun invoke(downloads: List<Download>, downloadType: Download.Type): DownloadListPage {
        val filteredDownloads = downloads.filter {
            it.type == downloadType
        }
        // Each tab has its own header mapper. For example, five downloads with two ACTIVE give an
        // active page of two, and its count is taken over those two.
        val header = when (downloadType) {
            Download.Type.ACTIVE -> activeHeaderMapper(filteredDownloads)
            Download.Type.DONE -> doneHeaderMapper(filteredDownloads)
        }

        return DownloadListPage(
            downloads = filteredDownloads,
            downloadType = downloadType,
            header = header,
        )
    }
}
