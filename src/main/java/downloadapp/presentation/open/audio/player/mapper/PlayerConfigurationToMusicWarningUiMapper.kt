package downloadapp.presentation.open.audio.player.mapper

import downloadapp.presentation.open.common.media.model.PlayerWarning
import downloadapp.presentation.open.common.media.model.PlayerWarning.Reason.Audio
import downloadapp.presentation.open.common.media.model.PlayerWarning.Reason.AddressInformation
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.warning.model.DismissibleWarning

/**
 * A mapper function that handles the [PlayerWarning] of the player configuration and
 * returns the corresponding [DismissibleWarning]
 */
class PlayerConfigurationToMusicWarningUiMapper :
    (PlayerWarning?) -> DismissibleWarning? {
    /**
     * The safe call sends a null or dismissed warning down the null branch too, so the overlay only
     * appears for a known reason until it is dismissed.
     */
    override fun invoke(value: PlayerWarning?): DismissibleWarning? = when (value?.takeUnless { it.dismissed }?.reason) {
        // Only the audio case offers to continue with the video.
        Audio -> DismissibleWarning(
            title = R.string.music_player_error_codec_title_audio,
            desc = R.string.music_player_error_codec_desc_audio,
            actionText = R.string.quit,
            canHide = true,
        )

        // Without a known cause there is no subtitle and no continue option, only quitting.
        AddressInformation -> DismissibleWarning(
            title = R.string.music_player_error,
            desc = null,
            actionText = R.string.quit,
            canHide = false,
        )

        // no warning, just don't display the warning overlay
        null -> null
    }
}
