/*
 * Translates media3 playback failures into PlayerError events for the wrapped listener. A player
 * that reaches ENDED without ever becoming READY is reported as a decoder initialization failure,
 * and error codes are grouped into three PlayerError kinds.
 */
package downloadapp.presentation.ext.exoplayer.ui

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import downloadapp.presentation.open.common.media.mapper.PlayerErrorListener
import downloadapp.presentation.open.common.media.model.PlayerError

class PlayerErrorListenerImpl(
    val originalListener: PlayerErrorListener,
) : Player.Listener {

    /**
     * Set by READY and cleared by ENDED or an error, so each playback attempt must become ready on
     * its own.
     */
    var hasBeenReadyAtLeastOnce = false

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                hasBeenReadyAtLeastOnce = true
            }

            Player.STATE_ENDED -> {
                if (!hasBeenReadyAtLeastOnce) {
                    originalListener.onEvent(
                        PlayerError.DecodingInitializationFailed,
                    )
                }
                hasBeenReadyAtLeastOnce = false
            }

            else -> Unit
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        hasBeenReadyAtLeastOnce = false
        // Codes not listed below also map to UnknownFormat.
        val playerError = when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            -> PlayerError.MalformedMedia

            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
            -> PlayerError.UnknownFormat

            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            -> PlayerError.DecodingInitializationFailed

            else -> PlayerError.UnknownFormat
        }
        originalListener.onEvent(playerError)
    }
}
