/*
 * Describes an info row with a drawable icon, an icon level, a title, a value and a navigation
 * flag.
 */
package fr.evlevel.lib.ui.components.list.model

import androidx.annotation.DrawableRes

interface InfoWithIconListItem {
	val canNavigate: Boolean
	val value: CharSequence
	val title: CharSequence

	@get:DrawableRes
	val icon: Int

	val iconLevel: Int
}
