/*
 * Shows RaidItem rows in a RecyclerView and hands the listener to the base adapter as onAction.
 */
package downloadapp.presentation.raid.list.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import downloadapp.presentation.raid.list.model.RaidItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class RaidAdapter(
   listener: (View, RaidItem) -> Unit
) : ItemListAdapter<RaidItem>(
    onAction = listener
) {

    /**
     * Ignores viewType and inflates raid_list_item for every row. Passing false for attachToRoot
     * lets the RecyclerView add the view itself, while the parent still supplies the layout
     * params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return RaidViewHolder(
            layoutInflater.inflate(
                R.layout.raid_list_item, parent, false
            )
        )
    }
}
