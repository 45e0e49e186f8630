/*
 * Binds the list header row that shows the current sort and display mode, taking a
 * FileDisplaySettingsItem from the adapter. The view binding is created once by reflection on its
 * generated bind method, then reused from the view tag. Both controls pass clicks to the adapter's
 * listener along with the same item.
 */
package downloadapp.presentation.file.list.common.ui

import android.view.View
import downloadapp.presentation.file.list.common.model.FileDisplaySettingsItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.FileListSortHeaderBinding

class SortHeaderViewHolder(
    view: View
) : ItemViewHolder<Any>(view) {

    override fun bind(item: Any, clickListener: ((View, Any) -> Unit)?) {
        // The cast throws ClassCastException if any other item type is bound to this holder.
        item as FileDisplaySettingsItem
        val view = containerView
            ?: throw IllegalArgumentException("Trying to get ${FileListSortHeaderBinding::class.java} bindings for a null view")
        // The binding is cached in the view's tag
        val binding = view.getTag(R.id.view_binding) as? FileListSortHeaderBinding
            ?: (FileListSortHeaderBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as FileListSortHeaderBinding)
                .also { view.setTag(R.id.view_binding, it) }

        val sortType = item.sort
        val sortName = sortType.sortName

        binding.fileListSort.apply {
            setText(sortName)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, sortType.icon, 0)
            setOnClickListener { clickListener?.invoke(it, item) }
        }
        binding.fileDisplayType.apply {
            setImageResource(item.displayModeIcon)
            // Both controls pass the same item, so the listener must tell them apart by the
            // clicked view.
            setOnClickListener { clickListener?.invoke(it, item) }
        }
    }
}
