/*
 * Binds a button row: the shared text binder runs with the item and listener, then the button is
 * reset, sized to its content and wired so a tap sends the clicked view and item to the listener.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import android.view.ViewGroup
import fr.evlevel.lib.ui.base.databinding.ListItemButtonBinding
import fr.evlevel.lib.ui.components.list.binder.AbstractTextBinder
import fr.evlevel.lib.ui.components.list.model.ButtonListItem
import fr.evlevel.lib.ui.core.binding.viewBinding

class ButtonViewHolder(view: View) : ItemViewHolder<ButtonListItem>(view) {

    private val binding: ListItemButtonBinding by viewBinding()
    private val baseBinder = AbstractTextBinder<ButtonListItem>(binding.root) { null }

    override fun bind(item: ButtonListItem, listener: ((View, ButtonListItem) -> Unit)?) {
        baseBinder(item, listener)
        with(binding.listItemButton) {
            setText(null)
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Needed so the width change above takes effect on a recycled view.
            requestLayout()
            setOnClickListener { listener?.invoke(it, item) }
            setButtonStyle(0)
        }
    }
}
