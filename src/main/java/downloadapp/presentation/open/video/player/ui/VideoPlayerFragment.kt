/*
 * Hosts the video player screen, building its view holders, toolbar menu and orientation handling
 * around one shared VideoPlayerViewModel. The view model's navigate events are routed to the
 * action handler, picker dialogs, an external open action or a stream intent. Picker choices come
 * back through two navigation result keys and are passed back to the view model. The activity
 * result follows the player configuration: canceled on an error, OK once a first frame arrives
 * with no warning, and RESULT_FIRST_USER with a path when the user browses to a folder.
 */
package downloadapp.presentation.open.video.player.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.common.orientation.ui.DeviceOrientationListener
import downloadapp.presentation.common.orientation.ui.ScreenOrientationHandler
import downloadapp.presentation.file.picker.action.model.FileAction
import downloadapp.presentation.file.picker.action.model.FileActionPickerResult
import downloadapp.presentation.main.ui.FileTaskResultViewHolder
import downloadapp.presentation.main.viewmodel.FileTaskResultViewModel
import downloadapp.presentation.open.common.media.mapper.AirMediaReceiverToPickerChoice
import downloadapp.presentation.open.common.media.model.AirMediaReceiverChoice
import downloadapp.presentation.open.common.media.model.PlayerEvent
import downloadapp.presentation.open.common.media.ui.MediaPlayerTimeLineViewHolder
import downloadapp.presentation.open.video.action.VideoActionHandler
import downloadapp.presentation.open.video.player.viewmodel.VideoPlayerViewModel
import downloadapp.presentation.open.video.track.model.TrackSelectionChoice
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.navigationResult
import fr.evlevel.lib.ui.core.extension.navigation.startActivitySafe
import fr.evlevel.presentation.databinding.VideoPlayerFragmentBinding

@AndroidEntryPoint
class VideoPlayerFragment : Hilt_VideoPlayerFragment() {

    override val useDefaultAppBar: Boolean = false
    override val fragmentLayout: Int = R.layout.video_player_fragment

    private val args: VideoPlayerFragmentArgs by navArgs()

    val viewModel: VideoPlayerViewModel by viewModels()

    /**
     * Built lazily so args and the fragment are read only on first use, which is the setPath call
     * in init.
     */
    private val actionHandler by lazy {
        VideoActionHandler(
            boxId = args.boxId,
            fragment = this,
            listener = viewModel::onTaskResult
        )
    }

    private val fileTaskResultViewModel: FileTaskResultViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {

        val binding = containerView.viewBinding<VideoPlayerFragmentBinding>()

        val videoMedia = args.media

        initializeToolbar(R.id.player_toolbar, title = videoMedia.file.name)

        // VIEW HOLDERS
        VideoPlayerViewHolder(binding.root, viewLifecycleOwner, viewModel)
        // The view model fills two parameters here and in the timeline holder below, so it serves
        // both roles each holder expects.
        VideoPlayerControlViewHolder(binding.playerOverlay.root, viewLifecycleOwner, viewModel, viewModel)
        MediaPlayerTimeLineViewHolder(binding.playerOverlay.playerTimeline, viewLifecycleOwner, viewModel, viewModel)

        val menuProvider = VideoPlayerMenuProvider(requireContext(), viewModel::onAirMediaButtonClicked, viewModel::onAction)
        configureMenuProvider(menuProvider)

        // invalidateMenu makes the toolbar rebuild its menu so the provider's new visibility flag
        // is applied; with no mainToolbar the flag is stored but nothing is redrawn.
        viewModel.canCast.observe(viewLifecycleOwner) {
            menuProvider.isAirMediaVisible = it
            mainToolbar?.invalidateMenu()
        }

        // REGISTER TO ACCELEROMETER
        val activity = requireActivity()
        // Orientation changes go into the view model, whose playerOrientation output then drives
        // the handler below, so the screen rotates in response to the view model's decision and
        // not directly to the sensor.
        DeviceOrientationListener(activity, viewModel::onOrientationChanged)
        val orientationHandler = ScreenOrientationHandler(activity)
        viewModel.playerOrientation.observe(viewLifecycleOwner) {
            orientationHandler.updateConfiguration(it.current)
        }
        viewModel.navigate.observe(viewLifecycleOwner, ::onNavigate)
        // The emitted value is ignored and configuration.value is read instead; when neither
        // branch matches, for example FirstFrame while a warning is set, the activity result stays
        // as it was.
        viewModel.configuration.observe(viewLifecycleOwner) { _ ->
            when {
                viewModel.configuration.value?.state is PlayerEvent.Error -> {
                    requireActivity().setResult(Activity.RESULT_CANCELED)
                }
                viewModel.configuration.value?.state == PlayerEvent.FirstFrame && viewModel.warning.value == null -> {
                    requireActivity().setResult(Activity.RESULT_OK)
                }
            }
        }

        // Gives the handler the file path that its later show-actions and open requests act on.
        actionHandler.setPath(videoMedia.path)

        // Set result for file actions

        fileTaskResultViewModel.apply {
            FileTaskResultViewHolder(requireView(), viewLifecycleOwner, this)
            browseToPath.observe(viewLifecycleOwner, ::changePath)
            // Polling is tied to the view lifecycle, so it follows this screen's view.
            pollTaskResults(viewLifecycleOwner)
        }

        // A null result holder means nothing is observed; the cast assumes only
        // TrackSelectionChoice values are stored under this key.
        navigationResult("x-key-track-result")
            ?.observe(viewLifecycleOwner) { onTrackChoice(it as TrackSelectionChoice) }

        navigationResult("x-key-air-media-result")
            ?.observe(viewLifecycleOwner) { onAirMediaReceiverChoice(it as AirMediaReceiverChoice) }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so returning from a picker or another app reports this screen
        // again.
        viewModel.setCurrentScreen(VideoPlayerFragment::class)
    }

    /////////////////////////////
    //         NAVIGATION      //
    /////////////////////////////

    private fun onNavigate(navigate: VideoPlayerViewModel.Navigate) {
        when (navigate) {
            is VideoPlayerViewModel.Navigate.ShowAction -> actionHandler.onShowActions(navigate.fileName)
            VideoPlayerViewModel.Navigate.Quit -> onUpClicked()
            is VideoPlayerViewModel.Navigate.ShowAirMedia -> {
                val context = requireContext()
                // Each receiver becomes one picker choice, and selectedIndex is null so no
                // receiver is preselected.
                val choices = navigate.receivers.map(AirMediaReceiverToPickerChoice(context))

                val pickerUi = PickerUi(
                    title = context.getString(R.string.player_airmedia_choice_title),
                    message = context.getString(R.string.player_airmedia_choice_subtitle),
                    choices = choices,
                    selectedIndex = null
                )
                navigateSafe(VideoPlayerFragmentDirections.PlayerToAirMedia(pickerUi))
            }

            is VideoPlayerViewModel.Navigate.ShowTracks -> navigateSafe(
                VideoPlayerFragmentDirections.PlayerToTrackPicker(
                    currentTracks = navigate.current,
                    tracks = navigate.all
                )
            )

            is VideoPlayerViewModel.Navigate.OpenExternal -> {
                // Opening externally goes through the same file-action flow as the action picker,
                // with the OPEN type applied to this single file name.
                actionHandler.actionViewModel.onActionSelected(
                    FileActionPickerResult(
                        targetNames = listOf(navigate.fileName),
                        action = FileAction.Type.OPEN
                    )
                )
            }
            is VideoPlayerViewModel.Navigate.OpenStream -> startActivitySafe(navigate.intent)
        }
    }

    /////////////////////////////
    //     GO TO PATH          //
    /////////////////////////////

    private fun changePath(path: String) {
        requireActivity().run {
            val intent = Intent().apply {
                // The caller reads the target path from this extra.
                putExtra("x-arg-common-go-to", path)
            }
            // The caller reads the target path from the "x-arg-common-go-to" extra, and the
            // player activity is then closed.
            setResult(Activity.RESULT_FIRST_USER, intent)
            finish()
        }
    }

    private fun onTrackChoice(choice: TrackSelectionChoice) {
        // Passes both the audio and subtitle ids from the picker in one call.
        viewModel.setTracks(choice.audioId, choice.subtitleId)
    }

    private fun onAirMediaReceiverChoice(receiver: AirMediaReceiverChoice) {
        // Only the receiver's name is passed to the view model to identify the chosen target.
        viewModel.onAirMediaReceiverSelected(receiver.name)
    }
}
