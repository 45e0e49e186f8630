/*
 * A list row for one box, carrying an optional check state and a settings button flag.
 */
package common.presentation.boxlist.list.model

import common.presentation.common.model.BoxUi
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem

internal data class BoxItem(
    val box: BoxUi,
    val checked: Boolean?,
    val showSettingsButton: Boolean,
    val id: Int,
) : CustomListItem(0), BoxListItem {
    /**
     * Two rows count as the same item when their derived IDs match, whatever their other fields.
     */
    override fun <T : ItemListAdapter.Item> same(item: T, other: T): Boolean =
        (item as BoxItem).id == (other as BoxItem).id
}
