/*
 * Binds an InfoPasswordListItem into a single-text row whose value field is configured as a masked
 * password input. The shared AbstractTextBinder runs first with the item and click listener. The
 * title and value text are then cleared, so both fields end up empty whatever the binder wrote to
 * them.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.text.InputType
import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListItemSingleTextBinding
import fr.evlevel.lib.ui.components.list.binder.AbstractTextBinder
import fr.evlevel.lib.ui.components.list.model.InfoPasswordListItem
import fr.evlevel.lib.ui.core.binding.viewBinding

class TextPasswordViewHolder(view: View) : ItemViewHolder<Any>(view) {
    private val binding: ListItemSingleTextBinding by viewBinding()

    private val baseBinder = AbstractTextBinder<InfoPasswordListItem>(
        binding.root,
        binding::listItemTextValue
    )

    override fun bind(item: Any, onClickListener: ((view: View, item: Any) -> Unit)?) {
        // The smart cast throws ClassCastException if the adapter passes any other item type.
        item as InfoPasswordListItem
        baseBinder(item, onClickListener)

        with(binding) {
            // Runs after baseBinder, so this clearing wins over anything the binder set.
            listItemTextTitle.text = null

            listItemTextValue.apply {
                // The password variation masks any characters shown, and turning off selection
                // keeps the value from being selected.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                text = null
                setTextIsSelectable(false)
            }
        }
    }

    companion object
}
