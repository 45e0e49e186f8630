package fr.evlevel.lib.ui.components.list.model

import androidx.annotation.DrawableRes
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Item list definition for a list header: a message with an optional image above it.
 *
 * @param message invariable message of the header.
 * @param image invariable image of the header, none when null.
 */
abstract class HeaderListItem(
	val message: CharSequence,
	@DrawableRes val image: Int?,
) : AbstractListItem(ViewType.HEADER) {

	final override fun equals(other: Any?): Boolean =
		other is HeaderListItem && message == other.message && image == other.image

	final override fun hashCode(): Int = 31 * message.hashCode() + (image ?: 0)

	/**
	 * Headers with equal messages are the same item; the image then decides content equality.
	 */
	final override fun <T : ItemListAdapter.Item> same(old: T, new: T): Boolean =
		(old as HeaderListItem).message == (new as HeaderListItem).message
}
