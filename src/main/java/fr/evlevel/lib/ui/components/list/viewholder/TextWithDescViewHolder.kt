/*
 * Binds an InfoWithDescListItem into a row with title, description and value fields. The shared
 * AbstractTextBinder is invoked first with the item and listener. The three fields are then
 * written straight from the item, so the value set here replaces anything the binder put there.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListItemSingleDescTextBinding
import fr.evlevel.lib.ui.components.list.binder.AbstractTextBinder
import fr.evlevel.lib.ui.components.list.model.InfoWithDescListItem
import fr.evlevel.lib.ui.core.binding.viewBinding

class TextWithDescViewHolder(view: View) : ItemViewHolder<Any>(view) {
    /**
     * The baseBinder initializer below reads this delegate during construction, so the binding
     * resolves when the holder is created.
     */
    private val binding: ListItemSingleDescTextBinding by viewBinding()

    private val baseBinder = AbstractTextBinder<InfoWithDescListItem>(
        binding.root,
        binding::listItemTextValue
    )

    override fun bind(item: Any, onClickListener: ((view: View, item: Any) -> Unit)?) {
        item as InfoWithDescListItem
        baseBinder(item, onClickListener)

        with(binding) {
            listItemTextTitle.text = item.title
            listItemTextDesc.text = item.description
            listItemTextValue.text = item.value
        }
    }

    companion object
}
