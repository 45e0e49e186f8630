/*
 * Supplies the folder list with view holders. For any view type, each one inflates the folder row
 * layout and wraps it in a FolderViewHolder.
 */
package downloadapp.presentation.onboarding.folders.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import downloadapp.presentation.onboarding.folders.model.UserFolderListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class FoldersAdapter : ItemListAdapter<UserFolderListItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the row to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.folders_list_item,
            parent,
            false
        )
        return FolderViewHolder(view)
    }
}
