/*
 * Fills a header row with the item's message and its optional image.
 */
package fr.evlevel.lib.ui.components.list.binder

import androidx.core.view.isVisible
import fr.evlevel.lib.ui.components.databinding.ListItemHeaderBinding
import fr.evlevel.lib.ui.components.list.model.HeaderListItem

internal class HeaderBinder(
	private val binding: ListItemHeaderBinding
) : (HeaderListItem) -> Unit {
	override operator fun invoke(item: HeaderListItem) {
		binding.apply {
			listItemHeaderMessage.text = item.message
			val image = item.image
			listItemHeaderImage.apply {
				image?.let(this::setImageResource)
				// Hides the view so that a recycled row never shows the previous item's image.
				isVisible = image != null
			}
		}
	}
}
