/*
 * Holds a divider row that carries no data; bind leaves the view unchanged for every item and
 * listener.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import fr.evlevel.lib.ui.components.list.model.SectionDividerListItem

class SectionDividerViewHolder(view: View) : ItemViewHolder<SectionDividerListItem>(view) {
    override fun bind(
        item: SectionDividerListItem,
        listener: ((View, SectionDividerListItem) -> Unit)?
    ) {}
}
