package downloadapp.presentation.open.video.track.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class TrackSelectionAdapter(
    listViewHolder: TrackSelectionListViewHolder,
) : ItemListAdapter<TrackSelectionItem>(listViewHolder) {

    /**
     * Every view type gets the same item view holder, because viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrackSelectionItemViewHolder.newInstance(parent)
    }
}
