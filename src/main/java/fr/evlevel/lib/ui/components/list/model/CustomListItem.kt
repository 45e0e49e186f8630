package fr.evlevel.lib.ui.components.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Item list definition for a row drawn by the app's own view holder: customIndex is the index
 * that AbstractListItemAdapter.onCreateCustomViewHolder receives.
 */
abstract class CustomListItem(customIndex: Int = 0) : AbstractListItem(ViewType.CUSTOM(customIndex)) {

	/**
	 * By default an item is the same as another when they are equal.
	 */
	override fun <T : ItemListAdapter.Item> same(first: T, second: T): Boolean = first == second
}
