/*
 * Declares a binder for switch rows with the same item-plus-optional-listener shape as the text
 * binders; its invoke uses neither argument.
 */
package fr.evlevel.lib.ui.components.list.binder

import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListItemSwitchBinding
import fr.evlevel.lib.ui.components.list.model.SwitchListItem

internal class SwitchBinder(
	private val binding: ListItemSwitchBinding
) : (SwitchListItem, ((View, SwitchListItem) -> Unit)?) -> Unit {
	override operator fun invoke(
		item: SwitchListItem,
		onClickListener: ((View, SwitchListItem) -> Unit)?
	) {
		// Switch items cannot be bound: this always fails.
		throw NullPointerException()
	}
}
