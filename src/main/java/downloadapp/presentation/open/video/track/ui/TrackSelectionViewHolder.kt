/*
 * Wires a bottom-sheet track picker to a TrackSelectionViewModel: it binds the sheet layout, sends
 * the close button to the view model, and builds one list holder for audio tracks and one for
 * subtitle tracks. Each list holder reports picks through its view-model method reference.
 * Whenever either track list changes, the sheet's peek height is reset to the container's laid-out
 * height, so the collapsed sheet shows all of its content.
 */
package downloadapp.presentation.open.video.track.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import downloadapp.presentation.open.video.track.viewmodel.TrackSelectionViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.VideoPlayerTracksSelectionBinding

class TrackSelectionViewHolder(
    containerView: ViewGroup,
    behavior: BottomSheetBehavior<*>,
    lifecycleOwner: LifecycleOwner,
    viewModel: TrackSelectionViewModel
) : LayoutContainer {

    override val containerView: View = containerView

    init {
        // The binding is cached on the view so it is only bound once
        val binding = containerView.getTag(R.id.view_binding) as? VideoPlayerTracksSelectionBinding
            ?: VideoPlayerTracksSelectionBinding.bind(containerView).also {
                containerView.setTag(R.id.view_binding, it)
            }
        with(binding) {
            playerTrackClose.setOnClickListener {
                viewModel.onClose()
            }
            // The list holders are not kept in fields; each gets the lifecycle owner and its own
            // track data.
            TrackSelectionListViewHolder(
                playerTrackAudioContainer.root,
                lifecycleOwner,
                viewModel.audioTracks,
                viewModel::onAudioTrackSelected
            )
            TrackSelectionListViewHolder(
                playerTrackSubtitleContainer.root,
                lifecycleOwner,
                viewModel.subtitleTracks,
                viewModel::onSubtitleTrackSelected
            )
        }
        viewModel.audioTracks.observe(lifecycleOwner) {
            // doOnLayout waits for a pending layout, so the height measured includes the rows
            // added for the new track list rather than the old size.
            containerView.doOnLayout {
                behavior.peekHeight = containerView.height
            }
        }
        viewModel.subtitleTracks.observe(lifecycleOwner) {
            containerView.doOnLayout {
                behavior.peekHeight = containerView.height
            }
        }
        // Keeps the sheet at its peek height: an expanded sheet is collapsed right away
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // The peek height already equals the full content height, so collapsing hides
                    // nothing.
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }
}
