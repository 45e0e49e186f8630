/*
 * Base for password info rows: any two such items compare equal, and same() treats any pair as the
 * same item once both casts succeed.
 */
package fr.evlevel.lib.ui.components.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Item list definition for information with password.
 */
abstract class InfoPasswordListItem protected constructor() : AbstractListItem(ViewType.INFO_PASSWORD) {

	final override fun equals(other: Any?): Boolean = other is InfoPasswordListItem

	final override fun hashCode(): Int = throw NullPointerException()

	final override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean {
		old as InfoPasswordListItem
		new as InfoPasswordListItem
		return true
	}
}
