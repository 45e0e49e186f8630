/*
 * Base for info rows with a description. same() identifies rows by title, while equals() compares
 * the description and the navigation flag, which is always false here.
 */
package fr.evlevel.lib.ui.components.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

internal abstract class InfoWithDescListItem(
	val title: CharSequence,
	val description: CharSequence
) : AbstractListItem(ViewType.INFO_WITH_DESC) {
	final override val canNavigate: Boolean = false
	val value: CharSequence = ""

	final override fun equals(other: Any?): Boolean =
		other is InfoWithDescListItem
				&& canNavigate == other.canNavigate
				&& description == other.description

	final override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + description.hashCode()
		result = 31 * result + canNavigate.hashCode()

		return result
	}

	/**
	 * The casts throw if either argument is not a description item.
	 */
	final override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean =
		(old as InfoWithDescListItem).title == (new as InfoWithDescListItem).title
}
