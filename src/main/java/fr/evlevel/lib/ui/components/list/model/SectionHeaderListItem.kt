package fr.evlevel.lib.ui.components.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Item list definition for section header.
 *
 * @param id section id, identifier of section.
 * @param title invariable title of the item.
 */
abstract class SectionHeaderListItem(val id: Int, val title: CharSequence) :
	AbstractListItem(ViewType.SECTION_HEADER) {
	/**
	 * Always true, so checked never changes equality between headers.
	 */
	val checked: Boolean = true

	/**
	 * Compares title and checked but not id; id is the identity used by same().
	 */
	final override fun equals(other: Any?): Boolean {
		return other is SectionHeaderListItem
				&& title == other.title
				&& checked == other.checked
	}

	final override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + checked.hashCode()

		return result
	}

	/**
	 * Same section means same id, whatever the title.
	 */
	final override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean =
		(old as SectionHeaderListItem).id == (new as SectionHeaderListItem).id
}
