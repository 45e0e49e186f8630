package downloadapp.presentation.open.audio.player.mapper

import downloadapp.presentation.open.common.media.model.PlayerError
import downloadapp.presentation.open.common.media.model.PlayerErrorUi
import fr.evlevel.download.R
import java.io.UnsupportedEncodingException

/**
 * A mapper function that handles the [PlayerError] of the player configuration and
 * returns the corresponding [PlayerErrorUi]
 */
class PlayerConfigurationToMusicErrorUiMapper :
    (PlayerError?) -> PlayerErrorUi? {
    /**
     * Only UnknownFormat yields an error screen. A forbidden video track throws instead of
     * returning, so callers must expect an exception. Null and any other error map to null, which
     * shows nothing.
     */
    override fun invoke(value: PlayerError?): PlayerErrorUi? = when (value) {
        // nothing to do
        null -> null
        // a forbidden video track is not supported by the music player
        is PlayerError.ForbiddenVideoTrack ->
            throw UnsupportedEncodingException()
        // unknown, inform the user about the error and display the default screen with buttons to
        // navigate elsewhere in the ui
        PlayerError.UnknownFormat ->
            PlayerErrorUi(
                title = R.string.music_player_error_codec_title_video,
                desc = R.string.music_player_error_format,
                actionText = R.string.quit,
            )
        else -> null
    }
}
