/*
 * Binds the photo-sync row: the whole row forwards taps to the list callback, then the cached
 * binding shows the item's status text, its colour, the main icon and an optional warning icon.
 */
package downloadapp.presentation.more.list.ui

import android.view.View
import downloadapp.presentation.more.list.model.PhotoSyncItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.lib.ui.core.extension.ui.imageOrGone
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.MorePhotoSyncItemBinding

class PhotoSyncViewHolder(view: View) : ItemViewHolder<CustomListItem>(view) {

    override fun bind(data: CustomListItem, onClick: ((View, CustomListItem) -> Unit)?) {
        // Throws ClassCastException if the adapter hands this holder any other item type; after
        // this line data is smart-cast to PhotoSyncItem.
        data as PhotoSyncItem

        containerView.setOnClickListener { view ->
            onClick?.invoke(view, data)
        }

        // The binding is cached in the view's tag so it is only created once
        val binding = containerView.getTag(R.id.view_binding) as? MorePhotoSyncItemBinding
            ?: MorePhotoSyncItemBinding.bind(containerView).also { containerView.setTag(R.id.view_binding, it) }
        with(binding) {
            // A null info reaches textOrGone as null; otherwise info is turned into text with the
            // row's context.
            state.textOrGone(data.info?.toString(requireContext()))
            state.setTextColor(
                requireContext().resolveColor(data.infoColor)
            )
            icon.setImageResource(data.icon)
            warningIcon.imageOrGone(data.warningIcon)
        }
    }
}
