/*
 * Shows an InfoListItem in a clickable single-text row by handing it to a SingleTextBinder built
 * once per holder. At construction, the binder receives a ListItemSingleTextClickableBinding that
 * is either reused from the view's tag or freshly bound and stored there. bind only casts the item
 * and delegates to the binder.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.databinding.ListItemSingleTextClickableBinding
import fr.evlevel.lib.ui.components.list.binder.SingleTextBinder
import fr.evlevel.lib.ui.components.list.model.InfoListItem

class TextViewHolder(view: View) : ItemViewHolder<Any>(view) {
    // The binding is cached in the view tag so it is only created once per view
    private val binder = SingleTextBinder(
        requireNotNull(containerView) {
            "Trying to get ${ListItemSingleTextClickableBinding::class.java} bindings for a null view"
        }.let { containerView ->
            containerView.getTag(R.id.view_binding) as? ListItemSingleTextClickableBinding
                ?: ListItemSingleTextClickableBinding.bind(containerView)
                    .also { containerView.setTag(R.id.view_binding, it) }
        }
    )

    override fun bind(item: Any, onClickListener: ((view: View, item: Any) -> Unit)?) {
        // Any item other than an InfoListItem fails the cast; the listener is passed on unchanged,
        // even when null.
        binder(item as InfoListItem, onClickListener)
    }
}
