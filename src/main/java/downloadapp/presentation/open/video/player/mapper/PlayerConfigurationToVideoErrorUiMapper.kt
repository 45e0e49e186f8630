/*
 * Turns a PlayBackError into a PlayerErrorUi made of a title, a description and the external-open
 * action text. It returns null when the error is neither a forbidden video track nor an unknown
 * format.
 */
package downloadapp.presentation.open.video.player.mapper

import downloadapp.presentation.open.common.media.model.PlayBackError
import downloadapp.presentation.open.common.media.model.PlayerError
import downloadapp.presentation.open.common.media.model.PlayerErrorUi

import fr.evlevel.download.R

class PlayerConfigurationToVideoErrorUiMapper : (PlayBackError) -> PlayerErrorUi? {
    private val actionMapper = ExternalOpeningToUiMapper()

    /**
     * The action text is computed for every error, including errors that end up mapped to null.
     */
    override fun invoke(playBackError: PlayBackError) =
        actionMapper(playBackError.externalOpening).let { action ->
            when (val error = playBackError.error) {
                is PlayerError.ForbiddenVideoTrack -> {
                    // hasAudio true selects the codec_..._video title and description, while false
                    // selects the codec_..._video_audio pair.
                    if (error.hasAudio) PlayerErrorUi(
                        R.string.video_player_error_codec_title_video,
                        R.string.video_player_error_codec_desc_video,
                        action
                    ) else PlayerErrorUi(
                        R.string.video_player_error_codec_title_video_audio,
                        R.string.video_player_error_codec_desc_video_audio,
                        action
                    )
                }
                // Reuses the video codec title but pairs it with the format description.
                PlayerError.UnknownFormat -> PlayerErrorUi(
                    R.string.video_player_error_codec_title_video,
                    R.string.video_player_error_format,
                    action
                )
                else -> null
            }
        }
}
