/*
 * A single download row: a title, a required and an optional subtitle, progress, and an optional
 * action button with its enabled and loading flags.
 */
package downloadapp.presentation.download.list.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import downloadapp.presentation.download.common.model.DownloadProgressUi
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class DownloadItem(
    val id: Long,
    val title: String,
    val subtitle1: SubtitleUi,
    val subtitle2: SubtitleUi?,
    val progress: DownloadProgressUi,
    val actionButtonIcon: Int?,
    val isActionButtonEnabled: Boolean,
    val isLoadingVisible: Boolean,
) : DownloadListItem(DownloadListItem.ViewType.DOWNLOAD) {

    /**
     * The colour is a theme attribute, not a colour value; a null icon means the subtitle has
     * none.
     */
    data class SubtitleUi(
        @AttrRes val textColorAttr: Int,
        val text: ParametricStringUi,
        @DrawableRes val icon: Int?,
    )

    /**
     * Rows match by download id alone, so a changed title or progress still updates the same row.
     */
    override fun <T: ItemListAdapter.Item> same(item1: T, item2: T): Boolean =
        (item1 as DownloadItem).id == (item2 as DownloadItem).id
}
