/*
 * Binds an info item to a clickable single-text row. The shared text binder first handles the
 * arrow and click wiring, then this binder sets the title, the value and whether the value can be
 * selected.
 */
package fr.evlevel.lib.ui.components.list.binder

import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListItemSingleTextClickableBinding
import fr.evlevel.lib.ui.components.list.model.InfoListItem

internal class SingleTextBinder(
	private val binding: ListItemSingleTextClickableBinding
) : (InfoListItem, ((View, InfoListItem) -> Unit)?) -> Unit {
	/**
	 * The arrow drawable goes on the value view, while the whole row root receives the clicks.
	 */
	private val baseBinder = AbstractTextBinder<InfoListItem>(binding.root) { binding.listItemTextValue }

	override operator fun invoke(
		item: InfoListItem,
		onClickListener: ((View, InfoListItem) -> Unit)?
	) {
		baseBinder(item, onClickListener)
		binding.apply {
			listItemTextTitle.text = item.title
			listItemTextValue.apply {
				text = item.value
				setTextIsSelectable(item.canSelectValue)
			}
		}
	}
}
