/*
 * Header row of the download list, with a title and one button whose text, icon and enabled state
 * it holds.
 */
package downloadapp.presentation.download.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class DownloadHeaderItem(
    val id: Int,
    val title: ParametricStringUi,
    val buttonText: Int,
    val buttonIcon: Int,
    val isButtonEnabled: Boolean,
) : DownloadListItem(DownloadListItem.ViewType.HEADER) {
    /**
     * Headers count as the same row when their ids match; the casts throw for any other item type.
     */
    override fun <T: ItemListAdapter.Item> same(item1: T, item2: T): Boolean =
        (item1 as DownloadHeaderItem).id == (item2 as DownloadHeaderItem).id
}
