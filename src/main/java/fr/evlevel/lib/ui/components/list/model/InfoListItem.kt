package fr.evlevel.lib.ui.components.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Item list definition for information.
 *
 * @param title invariable title of the item.
 * @param canNavigate determine if the item has a button to navigate to an other screen.
 * @param value invariable value of the item. Default is empty.
 */
abstract class InfoListItem(
	val title: CharSequence,
	override val canNavigate: Boolean,
	val value: CharSequence = ""
) : AbstractListItem(ViewType.INFO) {
	/**
	 * Not open and fixed to false, so subclasses cannot make the value selectable.
	 */
	val canSelectValue: Boolean = false

	/**
	 * Equality covers navigation and value only; the title serves as identity in same().
	 */
	final override fun equals(other: Any?): Boolean =
		other is InfoListItem
				&& canNavigate == other.canNavigate
				&& value == other.value

	final override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + canNavigate.hashCode()
		result = 31 * result + value.hashCode()

		return result
	}

	/**
	 * Items with equal titles are treated as the same item, even if their values differ.
	 */
	final override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean =
		(old as InfoListItem).title == (new as InfoListItem).title
}
