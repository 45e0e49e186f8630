/*
 * Supplies the more-apps list with rows: each view holder is an AppViewHolder around an inflated
 * app_list_item, and the click callback is passed to ItemListAdapter.
 */
package common.presentation.more.apps.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import common.presentation.more.apps.model.MoreAppsListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class AppAdapter(itemClickListener: (View, MoreAppsListItem) -> Unit) : ItemListAdapter<MoreAppsListItem>(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        // The parent is given only for layout params; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.app_list_item, parent, false)
        return AppViewHolder(view)
    }
}
