/*
 * Connects the video player screen's views to VideoPlayerViewModel. Construction reuses or creates
 * the view binding. It then starts a VideoPlayerLifecycleManager that attaches the player to
 * playerView and starts playback once a player is ready. It also observes four LiveData streams
 * from the view model. Configuration drives the toolbar and the loading indicator, the warning and
 * error streams drive the banner and the error overlay, and each file operation result may show a
 * snackbar. The warning's action button and the overlay's fallback button both call
 * onPlayExternalClicked.
 */
package downloadapp.presentation.open.video.player.ui

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import downloadapp.presentation.file.list.common.mapper.FileOperationToUiMessageMapper
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.open.common.media.mapper.PlayerConfigurationToUiMapper
import downloadapp.presentation.open.common.media.model.PlayBackError
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.model.PlayerWarning
import downloadapp.presentation.open.common.media.ui.MediaViewVisibilityHandler
import downloadapp.presentation.open.video.player.mapper.PlayerConfigurationToVideoErrorUiMapper
import downloadapp.presentation.open.video.player.mapper.PlayerConfigurationToVideoWarningUiMapper
import downloadapp.presentation.open.video.player.viewmodel.VideoPlayerViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.warning.ui.DismissibleWarningViewHolder
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.VideoPlayerFragmentBinding

/**
 * Player setup is handed to VideoPlayerLifecycleManager in init. This class keeps no player
 * reference of its own.
 */
class VideoPlayerViewHolder(
    override val containerView: FrameLayout,
    owner: LifecycleOwner,
    private val viewModel: VideoPlayerViewModel
) : LayoutContainer, DefaultLifecycleObserver {

    // Reuses the binding cached in the view's tag, binding and caching it on first use
    private val binding: VideoPlayerFragmentBinding =
        containerView.getTag(R.id.view_binding) as? VideoPlayerFragmentBinding
            ?: (VideoPlayerFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, containerView) as VideoPlayerFragmentBinding)
                .also { containerView.setTag(R.id.view_binding, it) }
    /**
     * Shared helper that fades the toolbar in and out instead of toggling it instantly.
     */
    private val visibilityHandler = MediaViewVisibilityHandler()
    /**
     * The warning's action button reuses the external-play path. Closing the warning only notifies
     * the view model.
     */
    private val warningViewHolder =
        DismissibleWarningViewHolder(
            container = binding.rootView,
            binding = binding.playerWarning,
            onAction = viewModel::onPlayExternalClicked,
            onClose = viewModel::onWarningDismissed
        )

    private val warningToUiMapper = PlayerConfigurationToVideoWarningUiMapper()
    private val errorToUiMapper = PlayerConfigurationToVideoErrorUiMapper()

    init {
        // The manager instance is not stored. The player is attached to playerView, and play() is
        // called, only inside onInitialized, so playback cannot start before initialization hands
        // over a player.
        VideoPlayerLifecycleManager(
            context = requireContext(),
            playerOwner = viewModel,
            lifecycleOwner = owner,
            scope = viewModel.viewModelScope,
            onInitialized = {
                it.attach(binding.playerView)
                viewModel.play()
            }
        )

        binding.playerErrorOverlay.openFallback.setOnClickListener {
            viewModel.onPlayExternalClicked()
        }

        // Observers are bound to owner, so callbacks run only while that lifecycle is active. On
        // registration each one receives the stream's latest value.
        viewModel.configuration.observe(owner, ::onConfiguration)
        viewModel.warning.observe(owner, ::onWarning)
        viewModel.error.observe(owner, ::onError)
        viewModel.operationResult.observe(owner, ::onOperationResult)
    }

    /**
     * The whole configuration is remapped on each emission. Only the toolbar fades; the loading
     * indicator switches visibility immediately.
     */
    private fun onConfiguration(configuration: PlayerConfiguration) {
        val uiConfiguration = PlayerConfigurationToUiMapper(configuration)

        binding.run {
            visibilityHandler.fadeVisibility(
                view = playerToolbar,
                visible = uiConfiguration.showToolbar
            )
            playerLoading.isVisible = uiConfiguration.isLoading
        }
    }

    private fun onWarning(warning: PlayerWarning?) {
        val warningUi = warningToUiMapper(warning)
        warningViewHolder.setWarning(warningUi)
    }

    /**
     * A null error hides the overlay and returns early. A non-null error shows the overlay first,
     * so if the mapper returns null the overlay stays visible with whatever texts it already held.
     */
    private fun onError(error: PlayBackError?) {
        binding.playerErrorOverlay.run {
            rootView.isVisible = error != null

            if (error == null) {
                return@run
            }

            val errorUi = errorToUiMapper(error) ?: return@run

            playerErrorTitle.setText(errorUi.title)
            playerErrorDescription.textOrGone(
                errorUi.desc
            )

            // setText runs only when actionText is non-null, and the button is hidden otherwise,
            // so stale text is never shown.
            openFallback.run {
                errorUi.actionText?.let(::setText)

                isVisible = errorUi.actionText != null
            }
        }
    }

    private fun onOperationResult(operation: FileOperationResult) {
        // A new mapper is built with the current context on each result. A null message means
        // nothing is shown.
        val messageUi = FileOperationToUiMessageMapper(containerView.context)(operation) ?: return
        Snackbar.make(
            containerView,
            messageUi.text,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
