/*
 * Base for switch rows: every switch item equals every other, and same() reports any two switch
 * items as the same row after casting both.
 */
package fr.evlevel.lib.ui.components.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Item list definition for switch.
 */
abstract class SwitchListItem protected constructor() : AbstractListItem(ViewType.SWITCH) {

	final override fun equals(other: Any?): Boolean = other is SwitchListItem

	final override fun hashCode(): Int = throw NullPointerException()

	final override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean {
		old as SwitchListItem
		new as SwitchListItem
		return true
	}
}
