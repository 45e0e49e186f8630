package downloadapp.presentation.onboarding.raid.type.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * All three fields are resource ids; viewType is Unit for every page.
 */
internal data class RaidTypePageUi(
    val title: Int,
    val description: Int,
    val image: Int,
    override val viewType: Unit = Unit
) : ItemListAdapter.Item {

    /**
     * Pages are the same item when they show the same content.
     */
    override fun <T : ItemListAdapter.Item> same(first: T, second: T): Boolean = first == second

    override fun changePayload(item: ItemListAdapter.Item) = Unit
}
