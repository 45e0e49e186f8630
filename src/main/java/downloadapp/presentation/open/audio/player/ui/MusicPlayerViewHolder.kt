/*
 * Binds the music player fragment's views to MusicPlayerViewModel. The view model also acts as the
 * PlayerOwner, so construction first makes sure it holds a player. Then four LiveData streams are
 * observed: configuration, warning, error and operation result. Each value is mapped to UI state:
 * a toolbar fade, a loading indicator, a dismissible warning banner, an error overlay or a
 * snackbar.
 */
package downloadapp.presentation.open.audio.player.ui

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope

import downloadapp.presentation.file.list.common.mapper.FileOperationToUiMessageMapper
import downloadapp.presentation.open.audio.player.mapper.PlayerConfigurationToMusicErrorUiMapper
import downloadapp.presentation.open.audio.player.mapper.PlayerConfigurationToMusicWarningUiMapper
import downloadapp.presentation.open.audio.player.viewmodel.MusicPlayerViewModel
import downloadapp.presentation.open.common.media.mapper.PlayerConfigurationToUiMapper
import downloadapp.presentation.open.common.media.ui.MediaViewVisibilityHandler

import com.google.android.material.snackbar.Snackbar

import fr.evlevel.lib.ui.components.warning.ui.DismissibleWarningViewHolder
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.MusicPlayerFragmentBinding

class MusicPlayerViewHolder(
    private val binding: MusicPlayerFragmentBinding,
    playerToolbar: Toolbar,
    lifecycleOwner: LifecycleOwner,
    viewModel: MusicPlayerViewModel,
) : LayoutContainer, DefaultLifecycleObserver {

    /**
     * The warning holder below casts this root to ViewGroup, so the layout's root must be a
     * ViewGroup.
     */
    override val containerView: View = binding.root

    private val visibilityHandler = MediaViewVisibilityHandler()

    /**
     * The banner's two callbacks go to the view model's quit and setWarningDismissed.
     */
    private val warningViewHolder: DismissibleWarningViewHolder = DismissibleWarningViewHolder(
        containerView as ViewGroup,
        binding.playerWarning,
        viewModel::quit,
        viewModel::setWarningDismissed
    )

    private val warningToUiMapper = PlayerConfigurationToMusicWarningUiMapper()

    private val errorToUiMapper = PlayerConfigurationToMusicErrorUiMapper()

    init {
        // Observers are registered whether or not a new player was created
        MusicPlayerLifecycleManager(requireContext(), viewModel, viewModel.viewModelScope) {}
        // run only groups the registrations and adds nothing beyond the init block.
        run {
            // Registered for every holder, including when the view model already holds a player.
            // Each is bound to the fragment's view lifecycle owner.
            viewModel.configuration.observe(lifecycleOwner) { configuration ->
                val ui = PlayerConfigurationToUiMapper(configuration)
                // The toolbar fades in and out instead of switching visibility at once.
                visibilityHandler.fadeVisibility(view = playerToolbar, visible = ui.showToolbar)
                binding.playerLoading.isVisible = ui.isLoading
            }
            viewModel.warning.observe(lifecycleOwner) { warning ->
                warningViewHolder.setWarning(warningToUiMapper(warning))
            }
            viewModel.error.observe(lifecycleOwner) { error ->
                binding.playerErrorOverlay.root.isVisible = error != null
                // The mapper runs only for a non-null error. A null error hides the overlay and
                // leaves the old title and description text in place.
                val ui = error?.let(errorToUiMapper::invoke)
                if (ui != null) {
                    binding.playerErrorOverlay.playerErrorTitle.setText(ui.title)
                    // Unlike the title, the description goes through textOrGone.
                    binding.playerErrorOverlay.playerErrorDescription.textOrGone(ui.desc)
                }
            }
            viewModel.operationResult.observe(lifecycleOwner) { result ->
                val context = containerView.context
                // A new mapper is built for each result with the current view context. A null
                // mapping means no message is shown.
                val ui = FileOperationToUiMessageMapper(context)(result)
                if (ui != null) {
                    // The snackbar is anchored to the fragment root and stays up for the long
                    // duration.
                    Snackbar.make(containerView, ui.text, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
}
