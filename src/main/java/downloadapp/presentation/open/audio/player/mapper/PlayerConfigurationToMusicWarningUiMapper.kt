package downloadapp.presentation.open.audio.player.mapper

import downloadapp.presentation.open.common.media.model.PlayerWarning
import downloadapp.presentation.open.common.media.model.PlayerWarning.Reason.AudioReasonUi
import downloadapp.presentation.open.common.media.model.PlayerWarning.Reason.UnknownReasonUi
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.warning.model.DismissibleWarning

/**
 * A mapper function that handles the [PlayerWarning] of the player configuration and
 * returns the corresponding [DismissibleWarning]
 */
class PlayerConfigurationToMusicWarningUiMapper :
    (PlayerWarning?) -> DismissibleWarning? {
    /**
     * The safe call sends a null warning down the null branch too, so the overlay only appears for
     * a known reason.
     */
    override fun invoke(value: PlayerWarning?): DismissibleWarning? = when (value?.reason) {
        // Only the audio case offers to continue with the video.
        AudioReasonUi -> DismissibleWarning(
            titleRes = R.string.music_player_error_codec_title_audio,
            subtitleRes = R.string.music_player_error_codec_desc_audio,
            dismissTextRes = R.string.quit,
            continueWithVideoTextRes = true,
        )

        // Without a known cause there is no subtitle and no continue option, only quitting.
        UnknownReasonUi -> DismissibleWarning(
            titleRes = R.string.music_player_error,
            subtitleRes = null,
            dismissTextRes = R.string.quit,
            continueWithVideoTextRes = false,
        )

        // no warning, just don't display the warning overlay
        null -> null
    }
}
