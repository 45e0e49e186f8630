/*
 * Shows a title row in a list: the view holder casts the payload to TitleListItem, runs the shared
 * text binder on it, then makes the row neither clickable nor focusable and clears the title text.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListTitleItemBinding
import fr.evlevel.lib.ui.components.list.binder.AbstractTextBinder
import fr.evlevel.lib.ui.components.list.model.TitleListItem
import fr.evlevel.lib.ui.core.binding.viewBinding

class TitleViewHolder(view: View) : ItemViewHolder<Any?>(view) {

    companion object

    private val binding by viewBinding<ListTitleItemBinding>()
    /**
     * The binder works on the bound root view of the inflated title layout.
     */
    private val baseBinder = AbstractTextBinder<TitleListItem>(binding.root) { null }

    override fun bind(payload: Any?, listener: ItemListener) {
        // Any payload that is not a TitleListItem throws ClassCastException here.
        val item = payload as TitleListItem
        baseBinder(item, listener)
        // Runs after the base binder, so these flags override whatever it set on the row.
        containerView.apply {
            isClickable = false
            isFocusable = false
        }
        binding.listTitleItemText.text = null
    }
}
