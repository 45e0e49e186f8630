/*
 * Base for box type list rows: the view type is fixed at construction, and rows count as the same
 * item when they are equal.
 */
package common.presentation.pairing.boxtype.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

abstract class BoxTypeSelectionListItem(final override val viewType: ViewType) : ItemListAdapter.Item {

    /**
     * Does nothing, and subclasses cannot override it.
     */
    final override fun changePayload(item: ItemListAdapter.Item) {}

    override fun <T : ItemListAdapter.Item> same(item: T, item2: T): Boolean {
        return item == item2
    }

    enum class ViewType {
        BOX_TYPE,
        HEADER
    }

}
