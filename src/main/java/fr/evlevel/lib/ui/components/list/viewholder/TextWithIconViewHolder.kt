/*
 * Binds an InfoWithTitleIconListItem into a single-text row, placing the item's icon to the left
 * of the title. As in the other text holders, AbstractTextBinder runs first, then the title, icon
 * and value are set from the item.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListItemSingleTextBinding
import fr.evlevel.lib.ui.components.list.binder.AbstractTextBinder
import fr.evlevel.lib.ui.components.list.model.InfoWithTitleIconListItem
import fr.evlevel.lib.ui.core.binding.viewBinding

class TextWithIconViewHolder(view: View) : ItemViewHolder<Any>(view) {
    private val binding: ListItemSingleTextBinding by viewBinding()

    private val baseBinder = AbstractTextBinder<InfoWithTitleIconListItem>(
        binding.root,
        binding::listItemTextValue
    )

    override fun bind(item: Any, onClickListener: ((view: View, item: Any) -> Unit)?) {
        item as InfoWithTitleIconListItem
        baseBinder(item, onClickListener)

        with(binding) {
            val title = item.title
            with(listItemTextTitle) {
                text = title
                // item.icon is a drawable resource id drawn at its intrinsic size; an id of 0
                // means no drawable, which clears any icon left on a recycled view.
                setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
            }

            listItemTextValue.text = item.value
        }
    }

    companion object
}
