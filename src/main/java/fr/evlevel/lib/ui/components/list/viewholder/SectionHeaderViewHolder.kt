/*
 * Binds a section header with a title and, when expendTrigger is given, a toggle that reports the
 * section id and new checked state; tapping anywhere on the row flips the toggle. Without
 * expendTrigger the toggle is hidden and the row is not clickable.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListItemSectionHeaderBinding
import fr.evlevel.lib.ui.components.list.model.SectionHeaderListItem
import fr.evlevel.lib.ui.core.binding.getBinding

class SectionHeaderViewHolder(
    override val containerView: View,
    private val expendTrigger: ((Int, Boolean) -> Unit)?,
) : ItemViewHolder<SectionHeaderListItem>(containerView) {

    override fun bind(item: SectionHeaderListItem, listener: ((View, SectionHeaderListItem) -> Unit)?) {
        with(containerView.getBinding<ListItemSectionHeaderBinding>()) {
            listItemSectionHeaderTitle.text = item.title
            // Cleared before isChecked is set below, so restoring a recycled row's state does not
            // fire the previous item's callback.
            listItemSectionHeaderToggleVisibility.onCheckedChangeListener = null
            if (expendTrigger != null) {
                listItemSectionHeaderToggleVisibility.visibility = View.VISIBLE
                listItemSectionHeaderToggleVisibility.isChecked = item.checked
                listItemSectionHeaderToggleVisibility.onCheckedChangeListener = { _, isChecked ->
                    expendTrigger?.invoke(item.id, isChecked)
                }
                containerView.setOnClickListener {
                    listItemSectionHeaderToggleVisibility.isChecked =
                        !listItemSectionHeaderToggleVisibility.isChecked
                }
            } else {
                listItemSectionHeaderToggleVisibility.visibility = View.GONE
                containerView.isClickable = false
            }
        }
    }
}
