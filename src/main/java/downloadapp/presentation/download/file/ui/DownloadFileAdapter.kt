/*
 * List adapter for download file rows. It hands onAction to AbstractListItemAdapter and builds a
 * view holder for custom rows. Every custom view type inflates the same row layout.
 */
package downloadapp.presentation.download.file.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import downloadapp.presentation.download.file.model.DownloadFileListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class DownloadFileAdapter(
    onAction: (View, DownloadFileListItem) -> Unit
) : AbstractListItemAdapter<DownloadFileListItem>(onAction) {

    override fun onCreateCustomViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) : ItemViewHolder<CustomListItem> {
        // The parent supplies layout parameters, and false leaves attaching the view to the list
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.download_file_list_item, parent, false)
        // The base class needs ItemViewHolder<CustomListItem>, and generic erasure keeps the cast
        // from being checked at run time.
        @Suppress("UNCHECKED_CAST")
        return DownloadfileViewHolder(view) as ItemViewHolder<CustomListItem>
    }
}
