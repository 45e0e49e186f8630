/*
 * Holds a section cell in the grid; its bind only casts the item to GridSectionnerItem, which
 * throws ClassCastException for other types, and changes nothing on the view.
 */
package downloadapp.presentation.file.list.common.ui

import android.view.View
import downloadapp.presentation.file.list.common.model.GridSectionnerItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class GridSectionnerViewHolder(
    view: View
) : ItemViewHolder<Any>(view) {
    override fun bind(
        item: Any,
        onAction: ((View, Any) -> Unit)?
    ) {
        item as GridSectionnerItem
    }
}
