/*
 * Base for button rows; any two button items compare equal, whatever their subclass or state.
 */
package fr.evlevel.lib.ui.components.list.model

/**
 * Item list definition for button.
 */
abstract class ButtonListItem protected constructor() : AbstractListItem(ViewType.BUTTON) {

	final override fun equals(other: Any?): Boolean = other is ButtonListItem

	final override fun hashCode(): Int = throw NullPointerException()
}
