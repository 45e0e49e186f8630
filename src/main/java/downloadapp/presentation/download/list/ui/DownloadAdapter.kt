/*
 * Turns each list item into one of two row kinds, headers and download rows. getItemViewType
 * reports the item's view type as its enum ordinal, and onCreateViewHolder turns that number back
 * into the enum to inflate the matching layout and holder. The click callback goes to the base
 * adapter.
 */
package downloadapp.presentation.download.list.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import downloadapp.presentation.download.list.model.DownloadListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class DownloadAdapter(callback: (View, DownloadListItem) -> Unit) :
    ItemListAdapter<DownloadListItem>(callback) {

    override fun getItemViewType(position: Int) = getItem(position).viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (DownloadListItem.ViewType.values()[viewType]) {
            DownloadListItem.ViewType.DOWNLOAD -> DownloadViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.download_list_item,
                    parent,
                    false
                )
            )
            DownloadListItem.ViewType.HEADER -> DownloadHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.download_list_header_item,
                    parent,
                    false
                )
            )
        }
}
