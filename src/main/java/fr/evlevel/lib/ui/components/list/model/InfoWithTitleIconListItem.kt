package fr.evlevel.lib.ui.components.list.model

import androidx.annotation.DrawableRes
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Item list definition for information with icon and title.
 *
 * @param icon invariable icon of the item.
 * @param title invariable title of the item.
 */
abstract class InfoWithTitleIconListItem(
	@DrawableRes override val icon: Int,
	override val title: CharSequence
) : AbstractListItem(ViewType.INFO_WITH_ICON), InfoWithIconListItem {

	/**
	 * Fixed for every instance: always navigable, empty value and iconLevel -1; only icon and
	 * title vary.
	 */
	final override val canNavigate: Boolean = true
	final override val value: CharSequence = ""
	final override val iconLevel: Int = -1

	/**
	 * With the fixed fields always matching, equality depends on the icon alone.
	 */
	final override fun equals(other: Any?): Boolean =
		other is InfoWithTitleIconListItem
				&& icon == other.icon
				&& canNavigate == other.canNavigate
				&& value == other.value
				&& iconLevel == other.iconLevel

	final override fun hashCode(): Int {
		var result = icon
		result = 31 * result + title.hashCode()
		result = 31 * result + canNavigate.hashCode()
		result = 31 * result + value.hashCode()

		return result
	}

	/**
	 * Items with equal titles are the same item; the icon then decides content equality.
	 */
	final override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean =
		(old as InfoWithTitleIconListItem).title == (new as InfoWithTitleIconListItem).title
}
