/*
 * Shows one list of audio or subtitle tracks inside the given layout. On construction it attaches
 * an adapter to the list and starts observing the tracks LiveData. Each emitted selection is
 * mapped to a title, a placeholder text and entries, and the entries replace the adapter's list.
 * Taps on a row are handed to trackSelected.
 */
package downloadapp.presentation.open.video.track.ui

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import downloadapp.presentation.open.video.track.mapper.PlayerTracksAudioToUiMapper
import downloadapp.presentation.open.video.track.mapper.PlayerTracksSubtitleToUiMapper
import downloadapp.presentation.open.video.track.model.TrackSelection
import downloadapp.presentation.open.video.track.model.TrackSelectionItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.presentation.databinding.VideoPlayerTrackListBinding

internal class TrackSelectionListViewHolder(
    containerView: LinearLayout,
    viewLifecycleOwner: LifecycleOwner,
    tracks: LiveData<out TrackSelection>,
    trackSelected: (item: TrackSelectionItem) -> Unit
) : LayoutContainer {
    override val containerView: View = containerView
    private val binding by viewBinding<VideoPlayerTrackListBinding>()
    /**
     * The adapter's clicked view is dropped, so only the tapped item reaches trackSelected.
     */
    private val trackAdapter = TrackSelectionAdapter { _, item -> trackSelected(item) }

    init {
        with(binding) {
            playerTrackList.setAdapter(trackAdapter)
            playerTrackList.setChangeAnimationsEnabled()
        }
        // Updates follow viewLifecycleOwner, so no update is delivered after that lifecycle is
        // destroyed.
        tracks.observe(viewLifecycleOwner, ::onTracks)
    }

    private fun onTracks(selection: TrackSelection) {
        val context = requireContext()
        val audioTracksMapper = PlayerTracksAudioToUiMapper(context)
        val subtitleTracksMapper = PlayerTracksSubtitleToUiMapper(context)
        val ui = when (selection) {
            is TrackSelection.Audio -> audioTracksMapper(selection)
            is TrackSelection.Subtitle -> subtitleTracksMapper(selection)
        }
        with(binding) {
            playerTrackTitle.setText(ui.name)
            playerTrackListPlaceholder.setText(ui.emptyText)

            val tracks = ui.entries
            trackAdapter.submitList(tracks)
            // Exactly one of the list and the placeholder is visible, so an empty entry list shows
            // emptyText instead of rows.
            playerTrackList.isVisible = tracks.isNotEmpty()
            playerTrackListPlaceholder.isVisible = tracks.isEmpty()
        }
    }
}
