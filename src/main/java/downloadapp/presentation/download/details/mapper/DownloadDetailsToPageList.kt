/*
 * Turns each detail info entry into one page, keeping their order and count, so an empty info list
 * gives no pages.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.details.model.DownloadDetails
import downloadapp.presentation.download.details.model.DownloadDetailsPageItem

class DownloadDetailsToPageList : (DownloadDetails) -> List<DownloadDetailsPageItem> {

    private val pageMapper = DownloadPageMapper()

    override fun invoke(
        downloadDetails: DownloadDetails,
    ): List<DownloadDetailsPageItem> = downloadDetails.detailInfo.map { pageMapper(it) }
}
