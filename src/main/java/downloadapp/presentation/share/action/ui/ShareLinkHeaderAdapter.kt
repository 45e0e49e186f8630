/*
 * Adapter for the picker's single-row header list; each row is inflated from the header layout and
 * bound by ShareLinkHeaderItemViewHolder.
 */
package downloadapp.presentation.share.action.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class ShareLinkHeaderAdapter : ItemListAdapter<ShareLinkPickerHeaderListItem>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<ShareLinkPickerHeaderListItem> {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.share_link_action_header_item, parent, false)
        return ShareLinkHeaderItemViewHolder(view)
    }
}
