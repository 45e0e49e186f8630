/*
 * Turns a player configuration into the control bar model. It picks the play or pause icon from
 * isPlaying and copies the controls and next-item flags. It sets the buttons flag only in the
 * error state. Shuffle and repeat each become an icon plus a tint attribute. The result is nested
 * inside the model built by PlayerConfigurationToUiMapper.
 */
package downloadapp.presentation.open.common.media.mapper

import downloadapp.presentation.open.common.media.model.MediaRepeatMode
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.model.PlayerControlsUi
import downloadapp.presentation.open.common.media.model.PlayerEvent

import fr.evlevel.download.R

/**
 * This class is responsible of mapping [PlayerConfiguration] to [PlayerControlsUi]. [PlayerConfiguration] is a framework
 * dependent model, whereas [PlayerControlsUi] is a UI model, shown to the user.
 */
object PlayerConfigurationToControlsUiMapper : (PlayerConfiguration) -> PlayerControlsUi {
    override fun invoke(configuration: PlayerConfiguration): PlayerControlsUi {
        val playButtonIcon = if (configuration.isPlaying) {
            R.drawable.ic_video_pause
        } else {
            R.drawable.ic_video_play
        }

        val showControls = configuration.showControls
        // Only an Error state sets this flag; every other state, including Opening and Buffering,
        // leaves it false.
        val showButtons = configuration.state is PlayerEvent.Error
        val showNext = configuration.hasNextItem
        val shuffleButton = configuration.shuffleEnabled.toShuffleButton()
        val repeatButton = configuration.repeatMode.toRepeatButton()

        // The arguments are positional, so their order must match the PlayerControlsUi
        // constructor.
        return PlayerControlsUi(
            showControls,
            showButtons,
            playButtonIcon,
            showNext,
            shuffleButton,
            repeatButton
        )
    }

    /**
     * The icon never changes. Only the tint shows the state: colorPrimary when shuffle is on and
     * colorOnBackgroundStrong when it is off. Both are theme attribute ids that the view must
     * resolve.
     */
    private fun Boolean.toShuffleButton(): PlayerControlsUi.ControlButton {
        val tint = if (this) {
            R.attr.colorPrimary
        } else {
            R.attr.colorOnBackgroundStrong
        }
        return PlayerControlsUi.ControlButton(
            R.drawable.ic_player_shuffle,
            tint
        )
    }

    /**
     * The icon and the tint are chosen separately. ONE gives the repeat1 icon tinted primary, and
     * OFF gives the plain icon in the neutral tint. Any other mode gets the plain icon tinted
     * primary.
     */
    private fun MediaRepeatMode.toRepeatButton(): PlayerControlsUi.ControlButton {
        val repeatIcon = if (this == MediaRepeatMode.ONE) {
            R.drawable.ic_player_repeat1
        } else {
            R.drawable.ic_player_repeat
        }
        val repeatTint = if (this == MediaRepeatMode.OFF) {
            R.attr.colorOnBackgroundStrong
        } else {
            R.attr.colorPrimary
        }
        return PlayerControlsUi.ControlButton(
            repeatIcon,
            repeatTint
        )
    }
}
