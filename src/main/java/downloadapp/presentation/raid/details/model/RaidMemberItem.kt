/*
 * List row for one raid member, with size and slot already formatted for display and its state
 * carried as a colour.
 */
package downloadapp.presentation.raid.details.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class RaidMemberItem(
    val id: Long,
    val name: String,
    val size: ParametricStringUi,
    val slot: ParametricStringUi,
    val model: String,
    val statusColor : Int,
    override val viewType: Unit = Unit,
) : ItemListAdapter.Item {

    override fun changePayload(item: ItemListAdapter.Item) = Unit

    /**
     * Rows count as the same member whenever their ids match, even if name, size or colour differ;
     * both arguments are cast to RaidMemberItem.
     */
    override fun <T : ItemListAdapter.Item> same(item: T, item2: T): Boolean =
        (item as RaidMemberItem).id == (item2 as RaidMemberItem).id
}
