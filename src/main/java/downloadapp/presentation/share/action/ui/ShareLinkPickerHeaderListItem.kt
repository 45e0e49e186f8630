/*
 * A header row for the picker list that carries only a text label.
 */
package downloadapp.presentation.share.action.ui

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

data class ShareLinkPickerHeaderListItem(
	val text: String,
	override val viewType: Any = Any()
) : ItemListAdapter.Item {
	override fun changePayload(item: ItemListAdapter.Item) {}

	/**
	 * Uses data-class equality, which compares both text and viewType.
	 */
	override fun <T : ItemListAdapter.Item> same(first: T, second: T): Boolean = first == second
}
