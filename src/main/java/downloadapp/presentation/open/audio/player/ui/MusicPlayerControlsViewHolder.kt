/*
 * Connects the music player's control buttons to MusicPlayerViewModel. Taps on play/pause,
 * previous, next, repeat and shuffle are forwarded to the matching view model call. Each
 * PlayerConfiguration the view model emits is mapped through PlayerConfigurationToUiMapper, and
 * the result sets the controls' visibility, the play icon, whether next is enabled, and the
 * shuffle and repeat icons and tints. The holder adds itself to the owner's lifecycle and observes
 * configuration with that same owner, so all updates are tied to it.
 */
package downloadapp.presentation.open.audio.player.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import downloadapp.presentation.open.audio.player.viewmodel.MusicPlayerViewModel
import downloadapp.presentation.open.common.media.mapper.PlayerConfigurationToUiMapper
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.ui.MediaViewVisibilityHandler
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.presentation.databinding.MusicPlayerControlsBinding

/**
 * Music player controls view holder.
 *
 * @property binding Music player controls binding.
 * @property viewModel Music Player view model.
 */
internal class MusicPlayerControlsViewHolder(
    val binding: MusicPlayerControlsBinding,
    owner: LifecycleOwner,
    val viewModel: MusicPlayerViewModel
) : LayoutContainer, DefaultLifecycleObserver {
    override val containerView: View = binding.rootView

    /**
     * A single handler serves every configuration update, so successive fades all go through the
     * same instance.
     */
    val visibilityHandler = MediaViewVisibilityHandler()

    init {
        owner.lifecycle.addObserver(this)

        viewModel.configuration.observe(owner, ::onConfiguration)

        // All five buttons get the same listener, which decides which action to run from the
        // clicked view.
        listOf(
            binding.playerPlayPause,
            binding.playerPrevious,
            binding.playerNext,
            binding.playerRepeat,
            binding.playerShuffle
        ).forEach { view ->
            view.setOnClickListener {
                // The clicked view is compared against each binding view in turn, and only a match
                // triggers a call. Because there is no else branch, any other view would do
                // nothing.
                when (it) {
                    binding.playerPlayPause -> viewModel.playPause()
                    binding.playerPrevious -> viewModel.seekBackward()
                    binding.playerNext -> viewModel.seekForward()
                    binding.playerRepeat -> viewModel.changeRepeatMode()
                    binding.playerShuffle -> viewModel.toggleShuffle()
                }
            }
        }
    }

    /**
     * Manage view given a new [configuration].
     */
    private fun onConfiguration(configuration: PlayerConfiguration) {
        val viewConfiguration = PlayerConfigurationToUiMapper(configuration)

        val controlsConfig = viewConfiguration.controlsConfig
        val visible = controlsConfig.show

        // Shuffle and repeat are not in this list, so only these four views are shown or hidden
        // here.
        val viewList = mutableListOf(
            binding.playerPlayPause,
            binding.playerBottomControls,
            binding.playerNext,
            binding.playerPrevious
        )
        // When immediate is set, visibility is applied at once. Otherwise the handler fades the
        // same views relative to the root view.
        if (controlsConfig.immediate) {
            viewList.forEach { it.isVisible = visible }
        } else {
            visibilityHandler.fadeVisibility(viewList, binding.rootView, visible)
        }
        binding.playerPlayPause.setImageResource(controlsConfig.playResId)
        // Next is the only button whose enabled state is set, so previous stays enabled.
        binding.playerNext.isEnabled = controlsConfig.nextEnabled

        // The tint is read from a theme attribute against the current context, so it follows the
        // active theme instead of a fixed colour.
        binding.playerShuffle.run {
            controlsConfig.shuffleButton.also { shuffleButton ->
                setImageResource(shuffleButton.drawableResId)
                imageTintList = ColorStateList.valueOf(
                    requireContext().resolveColor(shuffleButton.themeAttrResId)
                )
            }
        }
        // Repeat is styled the same way as shuffle, with its own drawable and theme attribute.
        binding.playerRepeat.run {
            controlsConfig.repeatButton.also { repeatButton ->
                setImageResource(repeatButton.drawableResId)
                imageTintList = ColorStateList.valueOf(
                    requireContext().resolveColor(repeatButton.themeAttrResId)
                )
            }
        }
    }
}
