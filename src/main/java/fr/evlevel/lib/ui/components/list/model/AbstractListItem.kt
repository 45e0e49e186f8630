/*
 * Base for list items: each has a fixed view type from a sealed set of row kinds, a navigation
 * flag that subclasses can override, and an empty payload hook.
 */
package fr.evlevel.lib.ui.components.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Item list abstract implementation.
 */
abstract class AbstractListItem(final override val viewType: ViewType) : ItemListAdapter.Item {

	/**
	 * Determine if the item has a button to navigate to an other screen.
	 */
	open val canNavigate: Boolean = false

	/**
	 * Fixed kinds use ordinals 0 to 11, and CUSTOM ordinals start after them, so index 0 gives 12
	 * and index 3 gives 15.
	 */
	sealed class ViewType(open val ordinal: Int) {
		class CUSTOM(val index: Int = 0, override val ordinal: Int = index + 12) : ViewType(ordinal) {
			/**
			 * Equality goes by ordinal alone.
			 */
			override fun equals(other: Any?): Boolean =
				other is CUSTOM && ordinal == other.ordinal

			override fun hashCode(): Int = 31 * index + ordinal
		}

		object CENTERED_TEXT : ViewType(0)
		object TITLE : ViewType(1)
		object INFO : ViewType(2)
		object INFO_PASSWORD : ViewType(3)
		object INFO_WITH_ICON : ViewType(4)
		object INFO_WITH_VALUE_ICON : ViewType(5)
		object INFO_WITH_DESC : ViewType(6)
		object SWITCH : ViewType(7)
		object SECTION_DIVIDER : ViewType(8)
		object SECTION_HEADER : ViewType(9)
		object HEADER : ViewType(10)
		object BUTTON : ViewType(11)
	}

	final override fun changePayload(item: ItemListAdapter.Item) {
	}
}
