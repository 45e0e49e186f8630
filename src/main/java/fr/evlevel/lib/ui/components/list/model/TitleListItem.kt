/*
 * Base for title rows, visible only inside this module; any two title items compare equal
 * regardless of subclass.
 */
package fr.evlevel.lib.ui.components.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

internal abstract class TitleListItem protected constructor() : AbstractListItem(ViewType.TITLE) {

	final override fun equals(other: Any?): Boolean = other is TitleListItem

	final override fun hashCode(): Int = throw NullPointerException()

	final override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean =
		(old as InfoListItem).title == (new as InfoListItem).title
}
