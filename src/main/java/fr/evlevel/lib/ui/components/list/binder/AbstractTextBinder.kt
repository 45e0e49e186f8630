/*
 * Shows or clears a trailing arrow on the row's text and wires or removes row clicks, depending on
 * whether the item can navigate.
 */
package fr.evlevel.lib.ui.components.list.binder

import android.view.View
import android.widget.TextView
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem

internal class AbstractTextBinder<T : AbstractListItem>(
	private val containerView: View,
	private val getText: () -> TextView?
) : (T, ((View, T) -> Unit)?) -> Unit {
	override operator fun invoke(item: T, onClickListener: ((View, T) -> Unit)?) {
		containerView.apply {
			if (item.canNavigate) {
				getText()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0)
				setOnClickListener { onClickListener?.invoke(this, item) }
			} else {
				getText()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				setOnClickListener(null)
				// Clearing the listener does not undo the clickable flag that a previous bind set,
				// so the flag is reset here.
				isClickable = false
			}
		}
	}
}
