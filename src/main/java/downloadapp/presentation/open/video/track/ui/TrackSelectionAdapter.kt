/*
 * Turns the shared item-list adapter into a track-choice list. The caller's bind callback goes to
 * the inherited adapter, and rows come from TrackSelectionItemViewHolder.
 */
package downloadapp.presentation.open.video.track.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import downloadapp.presentation.open.video.track.model.TrackSelectionItem
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class TrackSelectionAdapter(
    listViewHolder: (View, TrackSelectionItem) -> Unit,
) : ItemListAdapter<TrackSelectionItem>(listViewHolder) {

    /**
     * The viewType is ignored, so every row gets the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrackSelectionItemViewHolder.newInstance(parent)
    }
}
