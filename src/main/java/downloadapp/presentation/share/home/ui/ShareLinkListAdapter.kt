/*
 * Creates share-link rows by inflating file_list_item into a ShareLinkItemViewHolder and passing
 * onBind and onImage to each holder. onAction goes to the base adapter, which hands it to bind.
 */
package downloadapp.presentation.share.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import common.presentation.common.ui.image.ImageTarget

import downloadapp.presentation.share.home.model.ShareLinkItem
import downloadapp.presentation.share.home.model.ShareLinkListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class ShareLinkListAdapter(
    private val onBind: (String) -> Unit,
    private val onImage: (ImageTarget, ShareLinkItem) -> Unit,
    onAction: ((View, ShareLinkListItem) -> Unit)?
) : AbstractListItemAdapter<ShareLinkListItem>(onAction) {

    /**
     * Every custom view type gets this holder. The cast is unchecked, so only ShareLinkItem
     * entries may reach these rows.
     */
    override fun onCreateCustomViewHolder(parent: ViewGroup, customViewTypeId: Int): ItemViewHolder<CustomListItem> =
        @Suppress("UNCHECKED_CAST") ShareLinkItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.file_list_item, parent, false), onBind, onImage
        ) as ItemViewHolder<CustomListItem>
}
