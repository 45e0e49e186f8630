/*
 * Creates the view holders for the custom rows of the "more" list. The view index picks both the
 * layout and the holder type, and any index the adapter does not know stops with an exception.
 */
package downloadapp.presentation.more.list.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import downloadapp.presentation.more.list.model.MoreListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class MoreAdapter(callback: MoreViewHolderCallback) : AbstractListItemAdapter<MoreListItem>(callback) {
    override fun onCreateCustomViewHolder(parent: ViewGroup, index: Int): ItemViewHolder<CustomListItem> {
        // 0 gives a network row on more_item, 1 gives a photo sync row on more_photo_sync_item,
        // and every other index throws IllegalArgumentException.
        return when (index) {
            0 -> {
                // Inflating with attachToRoot false uses the parent's layout params but leaves
                // attaching the view to the list.
                NetworkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.more_item, parent, false))
            }
            1 -> {
                    PhotoSyncViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.more_photo_sync_item, parent, false)
                    )
            }
            else -> throw IllegalArgumentException("Unsupported custom view index: $index")
        }
    }
}
