/*
 * Turns a page's header model into the list header item. The item has a pluralized title carrying
 * the count, plus a button whose text, icon and enabled flag come from the header's type and
 * availability.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadHeaderItem
import downloadapp.presentation.download.list.model.DownloadListPage
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.download.R as downloadR

object DownloadListPageToHeaderItem : (DownloadListPage) -> DownloadHeaderItem {
    override fun invoke(downloadListPage: DownloadListPage): DownloadHeaderItem {
        val downloadType = downloadListPage.downloadType
        // The id is the tab type's ordinal, so each tab's header keeps one id across updates and
        // differs from the other tab's.
        val id = downloadType.ordinal

        val pluralResId = when (downloadType) {
            Download.Type.ACTIVE -> downloadR.plurals.download_list_header_item_active
            Download.Type.DONE -> downloadR.plurals.download_list_header_item_done
        }
        val header = downloadListPage.header
        val number = header.count
        // The count is used twice: as the quantity that picks the plural form and as the only text
        // parameter. For example, a count of 3 selects the form for 3 and fills in "3".
        val text = ParametricStringUi(
            stringRes = ParametricStringUi.QuantityResource(
                value = pluralResId,
                quantity = number,
            ),
            parameters = listOf(
                header.count.toString(),
            ),
            formattedText = true,
        )
        // Button text and icon are chosen from the same header type, so PAUSE_ALL, RESUME_ALL and
        // CLEAN each get a matching pair.
        val buttonResId = when (header.type) {
            DownloadListPage.Header.Type.PAUSE_ALL -> downloadR.string.download_list_header_item_pause_button
            DownloadListPage.Header.Type.RESUME_ALL -> downloadR.string.download_list_header_item_play_button
            DownloadListPage.Header.Type.CLEAN -> downloadR.string.download_list_header_item_clean_button
        }
        val buttonIconResId = when (header.type) {
            DownloadListPage.Header.Type.PAUSE_ALL -> downloadR.drawable.ic_download_pause
            DownloadListPage.Header.Type.RESUME_ALL -> downloadR.drawable.ic_download_play
            DownloadListPage.Header.Type.CLEAN -> downloadR.drawable.ic_clean
        }

        return DownloadHeaderItem(
            id = id,
            title = text,
            buttonText = buttonResId,
            buttonIcon = buttonIconResId,
            isButtonEnabled = header.isActionAvailable,
        )
    }
}
