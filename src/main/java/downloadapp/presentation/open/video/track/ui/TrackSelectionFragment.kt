/*
 * Shows the track choices in a bottom sheet. It builds a view model from the navigation arguments
 * and hands the view, the sheet behavior and the view model to TrackSelectionViewHolder. A
 * selection is returned to the caller as a navigation result under the event key, and a close
 * event dismisses the sheet.
 */
package downloadapp.presentation.open.video.track.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import downloadapp.presentation.open.video.track.viewmodel.TrackSelectionViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.lib.ui.core.extension.ui.setMaxHeight

class TrackSelectionFragment : BottomSheetDialogFragment() {

    private val args: TrackSelectionFragmentArgs by navArgs()
    private lateinit var containerView: ViewGroup

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Detach and re-attach the fragment so its view is recreated for the new configuration
        parentFragmentManager.takeIf { isAdded }?.let { fragmentManager ->
            val transaction = fragmentManager.beginTransaction()
            // On API 24 and later, detach and attach run as two synchronous commits, so the old
            // view is destroyed before the new one is built. Older versions queue both steps in
            // one asynchronous transaction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                transaction.detach(this).commitNow()
                fragmentManager.beginTransaction().attach(this).commitNow()
            } else {
                transaction.detach(this).attach(this).commit()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.video_player_tracks_selection, container, false)
        // The cast requires the layout root to be a ViewGroup, and onViewCreated later reads
        // containerView.
        containerView = view as ViewGroup
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The factory takes the current tracks and the available tracks from the arguments. It
        // only runs when this fragment has no existing view model of this type.
        val viewModel: TrackSelectionViewModel =
            viewModels<TrackSelectionViewModel> { TrackSelectionViewModel.Factory(args.currentTracks, args.tracks) }.value
        // The holder is created only for its wiring, and the instance is not kept.
        TrackSelectionViewHolder(
            containerView = containerView,
            behavior = (dialog as BottomSheetDialog).behavior,
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel
        )
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.onTrackSelection.observe(viewLifecycleOwner) { selected ->
            setNavigationResult(args.eventKey, selected)
        }
        viewModel.onClose.observe(viewLifecycleOwner) {
            dismiss()
        }
        this.setMaxHeight(0.8f)
    }
}
