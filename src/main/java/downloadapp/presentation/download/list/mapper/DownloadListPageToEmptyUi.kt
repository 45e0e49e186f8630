/*
 * Gives the empty-state text and image for a page with no downloads, and null for any page that
 * has downloads.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadListPage
import downloadapp.presentation.download.list.model.DownloadListPageUi
import fr.evlevel.download.R as downloadR

object DownloadListPageToEmptyUi : (DownloadListPage) -> DownloadListPageUi.EmptyUi? {
    override fun invoke(downloadListPage: DownloadListPage): DownloadListPageUi.EmptyUi? {
        // takeUnless turns a non-empty list into null, so the let block runs only for an empty
        // list.
        return downloadListPage.downloads.takeUnless { it.isNotEmpty() }?.let {
            // Text and image follow the page's tab type, and the active and done tabs each have
            // their own pair.
            val textResId = when (downloadListPage.downloadType) {
                Download.Type.ACTIVE -> downloadR.string.download_list_empty_active
                Download.Type.DONE -> downloadR.string.download_list_empty_done
            }
            val imageResId = when (downloadListPage.downloadType) {
                Download.Type.ACTIVE -> downloadR.drawable.img_nodownload
                Download.Type.DONE -> downloadR.drawable.img_nofinished
            }

            DownloadListPageUi.EmptyUi(
                text = textResId,
                image = imageResId,
            )
        }
    }
}
