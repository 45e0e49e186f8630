/*
 * Chooses a row holder for each list item. getItemViewType returns the ordinal of the item's
 * ViewType, and onCreateViewHolder maps that ordinal back to the enum to inflate either the header
 * or the folder layout. onAction goes to ItemListAdapter, while onImage is passed only to folder
 * holders.
 */
package downloadapp.presentation.photosync.common.folder.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import downloadapp.presentation.photosync.common.folder.model.SyncFolderItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderListItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderListItem.ViewType

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class SyncFolderSelectionAdapter(
    onAction: (View, SyncFolderListItem) ->  Unit,
    private val onImage: (View, SyncFolderItem) ->  Unit
) : ItemListAdapter<SyncFolderListItem>(onAction) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as SyncFolderListItem
        return item.viewType.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Ordinals are produced and read in the same run, so reordering ViewType is harmless, but
        // an index outside values() throws. The exhaustive when forces a branch for every new
        // ViewType.
        return when (SyncFolderListItem.ViewType.values()[viewType]) {
            ViewType.HEADER -> {
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // passed only for layout params.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.photo_sync_folder_selection_header, parent, false)
                HeaderViewHolder(view)
            }

            ViewType.FOLDER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.photo_sync_folder_list_item, parent, false)
                FolderViewHolder(view, onImage)
            }
        }
    }
}
