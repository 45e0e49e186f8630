/*
 * Renders one selectable track row: the inflated root shows the item's name, checked state and a
 * leading icon, and reports taps to the adapter's listener.
 */
package downloadapp.presentation.open.video.track.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import downloadapp.presentation.open.video.track.model.TrackSelectionItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.VideoPlayerTrackItemBinding

internal class TrackSelectionItemViewHolder(override val containerView: View) :
    ItemViewHolder<Any>(containerView) {
    private val binding by viewBinding<VideoPlayerTrackItemBinding>()

    override fun bind(item: Any, listener: ((View, Any) -> Unit)?) {
        // The holder is typed on Any, so this cast throws if the adapter binds anything but a
        // TrackSelectionItem.
        val ui = item as TrackSelectionItem
        with(binding.root) {
            text = ui.name
            isChecked = ui.isCurrent
            // Only the start slot gets an icon; passing zero leaves the top, end and bottom slots
            // empty.
            setCompoundDrawablesRelativeWithIntrinsicBounds(ui.icon, 0, 0, 0)
            // With a null listener the row still takes clicks but nothing happens.
            setOnClickListener { listener?.invoke(it, ui) }
        }
    }

    companion object {
        /**
         * A holder for a new track row inflated in [parent].
         */
        fun newInstance(parent: ViewGroup) = TrackSelectionItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.video_player_track_item, parent, false)
        )
    }
}
