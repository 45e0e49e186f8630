/*
 * Holds one row of the track list.
 */
package downloadapp.presentation.open.video.track.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem

data class TrackSelectionItem(
    val id: Long,
    val name: String,
    val icon: Int,
    val isCurrent: Boolean
) : CustomListItem(0) {
    /**
     * Rows match on id alone, so a row whose name, icon or current flag changes is still the same
     * item.
     */
    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean =
        (oldItem as TrackSelectionItem).id == (newItem as TrackSelectionItem).id
}
