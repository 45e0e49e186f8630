package downloadapp.presentation.open.audio.player.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import downloadapp.presentation.open.audio.player.viewmodel.MusicPlayerViewModel
import downloadapp.presentation.open.common.media.model.MediaMetadata
import downloadapp.presentation.open.common.media.ui.MediaPlayerTimeLineViewHolder
import downloadapp.presentation.open.common.ui.PreviewBaseFragment
import fr.evlevel.download.R
import fr.evlevel.presentation.databinding.MusicPlayerFragmentBinding
import kotlin.reflect.KClass

/**
 * This base class contains the logic for displaying the title and handling navigation actions.
 */
abstract class MusicPlayerBaseFragment : PreviewBaseFragment() {
    override val fragmentLayout: Int = R.layout.music_player_fragment
    override fun getTheme(): Int = R.style.AppTheme_Player_Music

    val viewModel by viewModels<MusicPlayerViewModel>()
    /**
     * Screen tracking goes through the view model rather than the base fragment.
     */
    override val setCurrentScreen: (KClass<out Any>) -> Unit
        get() = viewModel::setCurrentScreen
    override fun init(bundle: Bundle?) {
        super.init(bundle)

        initializeToolbar()
        // The menu only asks the view model to show the actions; the actual handling comes back
        // later through the ShowAction event.
        configureMenuProvider(MusicMenuProvider(viewModel::showActions))

        // reuse the binding cached on the container view, or bind it and cache it
        val viewBinding: MusicPlayerFragmentBinding =
            containerView.getTag(R.id.view_binding) as? MusicPlayerFragmentBinding
                ?: (MusicPlayerFragmentBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, containerView) as MusicPlayerFragmentBinding)
                    .also { containerView.setTag(R.id.view_binding, it) }
        // Initialize player view holder
        MusicPlayerViewHolder(viewBinding, mainToolbar, viewLifecycleOwner, viewModel)
        // Initialize controls view holder
        val controlsBinding = viewBinding.musicPlayerControls
        MusicPlayerControlsViewHolder(controlsBinding, viewLifecycleOwner, viewModel)
        // Initialize player info view holder
        val musicPlayerInfoBinding = controlsBinding.playerInfo
        MusicPlayerInfoViewHolder(musicPlayerInfoBinding, viewLifecycleOwner, viewModel)
        // Initialize timeline view holder
        val timelineBinding = controlsBinding.playerTimeline
        // The view model is passed twice because it fills both of the holder's dependency roles.
        MediaPlayerTimeLineViewHolder(timelineBinding, viewLifecycleOwner, viewModel, viewModel)

        // observe the navigate and metadata updates
        viewModel.navigate.observe(viewLifecycleOwner, ::onNavigate)
        viewModel.metadata.observe(viewLifecycleOwner, ::onMetadata)
        // This reads the subclass's abstract path, so it must be ready by the time init runs.
        actionHandler.setPath(path)
    }

    override fun quit() = viewModel.onUserQuit()

    /**
     * the navigation is handled on the player screen as :
     * - quit the current screen on user action
     * - show all the available action
     *
     * @param navigate is the event to handle
     */
    private fun onNavigate(navigate: MusicPlayerViewModel.Navigate) {
        when (navigate) {
            // Posting to the main looper finishes the fragment after the current observer callback
            // returns, not from inside the dispatch.
            MusicPlayerViewModel.Navigate.Quit -> Handler(Looper.getMainLooper())
                .post(::dismiss)
            is MusicPlayerViewModel.Navigate.ShowAction -> actionHandler.onShowActions(navigate.fileName)
        }
    }

    /**
     * When we receive metadata, we update the ui to display the new title
     */
    private fun onMetadata(metadata: MediaMetadata?) {
        // A missing title, or missing metadata, sets an empty title and clears the previous one
        // instead of keeping it.
        resetToolbar(title = metadata?.title.orEmpty())
    }

    /**
     * This function return the path associated with the opened file
     */
    abstract val path: String
}
