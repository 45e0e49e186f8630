/*
 * List item for one image page. Sameness is plain data-class equality on the name, and changes
 * carry no payload.
 */
package downloadapp.presentation.open.image.ui

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

data class ImageViewerItem(val name: String, override val viewType: Unit = Unit) : ItemListAdapter.Item {

    override fun <T : ItemListAdapter.Item> same(first: T, second: T): Boolean = first == second

    override fun changePayload(other: ItemListAdapter.Item) {}
}
