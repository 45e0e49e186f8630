/*
 * Converts a page into the list UI: an optional header item, one item per download, and an empty
 * state taken from the empty mapper.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.mapper.DownloadToProgressUi
import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadItem
import downloadapp.presentation.download.list.model.DownloadListPage
import downloadapp.presentation.download.list.model.DownloadListPageUi

object DownloadListPageToUi : (DownloadListPage) -> DownloadListPageUi {
    override fun invoke(downloadListPage: DownloadListPage): DownloadListPageUi {
        val downloads = downloadListPage.downloads

        // The header is added only when the page has downloads, so an empty page yields no list
        // entries and only the empty state.
        val header = downloadListPage.takeIf {
            downloads.isNotEmpty()
        }?.let {
            listOf(DownloadListPageToHeaderItem(downloadListPage))
        }
        // The subtitle and progress mappers are created anew on each call and shared by all rows
        // built in that call.
        val subtitle1Mapper = DownloadToSubtitle1Ui()
        val subtitle2Mapper = DownloadToSubtitle2Ui()
        val progressMapper = DownloadToProgressUi()
        val items = downloads.map { download ->
            val info = download.info
            val state = download.state
            val action = download.action

            // A state-change action carries its own enabled flag; any other action, such as
            // ShowFile, leaves the button enabled.
            DownloadItem(
                id = info.id,
                title = info.fileName,
                subtitle1 = subtitle1Mapper(state),
                subtitle2 = subtitle2Mapper(state),
                progress = progressMapper(state),
                actionButtonIcon = DownloadActionToButtonIcon(action),
                isActionButtonEnabled = if (action is Download.Action.ChangeState) action.isEnabled else true,
                isLoadingVisible = download.isActionLoading,
            )
        }
        // The header goes before the download items; e.g. three downloads give four entries with
        // the header first.
        val data = header.orEmpty() + items
        // This is null whenever the page has downloads, so the items and the empty state are never
        // both filled.
        val empty = DownloadListPageToEmptyUi(downloadListPage)

        return DownloadListPageUi(
            items = data,
            empty = empty,
        )
    }
}
