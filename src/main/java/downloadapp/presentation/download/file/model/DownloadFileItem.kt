/*
 * Describes one row of the download file list as the adapter shows it. The id identifies the row,
 * and the icons, progress badge, info text and enabled flag give its content. The adapter matches
 * old and new rows through same(), which compares ids only.
 */
package downloadapp.presentation.download.file.model

import androidx.annotation.AttrRes
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class DownloadFileItem(
    val id: String,
    val name: String,
    val icon: Int,
    val iconDescription: Int,
    val progress: ProgressUi?,
    val info: ParametricStringUi,
    val actionButtonIcon: Int?,
    val isEnabled: Boolean,
) : CustomListItem(0),
    DownloadFileListItem {

    data class ProgressUi(
        @AttrRes val backgroundTintAttr: Int,
        @AttrRes val textColorAttr: Int,
        val text: ParametricStringUi
    ) {
        // Text comes first in hashing and string form, ahead of the attributes
        override fun hashCode(): Int = (text.hashCode() * 31 + backgroundTintAttr) * 31 + textColorAttr

        /**
         * Fields are listed in the same order as in hashCode, with text first.
         */
        override fun toString(): String =
            "ProgressUi(text=$text, backgroundTintAttr=$backgroundTintAttr, textColorAttr=$textColorAttr)"
    }

    /**
     * Both arguments are cast to DownloadFileItem, so this comparison holds only between download
     * rows. A row whose name or progress changed still counts as the same row.
     */
    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean =
        (oldItem as DownloadFileItem).id == (newItem as DownloadFileItem).id
}
