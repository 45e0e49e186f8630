/*
 * Translates a Media3 playback state number into a PlayerEvent: buffering and ready become the
 * start and end of buffering, idle ends the session, and ended reports that the media reached its
 * end.
 */
package downloadapp.presentation.ext.exoplayer.mapper

import androidx.media3.common.Player
import downloadapp.presentation.open.common.media.model.PlayerEvent

class PlaybackStateToPlayerEventMapper() :
    @ParameterName("state") (Int) -> PlayerEvent {

    override fun invoke(
        state: Int
    ): PlayerEvent {
        return when (state) {
            Player.STATE_BUFFERING -> {
                PlayerEvent.Buffering
            }

            Player.STATE_READY -> {
                PlayerEvent.BufferingOk
            }

            Player.STATE_IDLE -> {
                PlayerEvent.SessionEnded
            }

            Player.STATE_ENDED -> {
                PlayerEvent.EndReached
            }

            else -> {
                // Any value outside the four Player.STATE_ constants is reported as BufferingOk,
                // the same as STATE_READY.
                PlayerEvent.BufferingOk
            }
        }
    }
}
