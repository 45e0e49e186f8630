/*
 * Models what the player reports to its listeners. Events without data are singleton objects, so
 * they can be compared by identity. Events with a payload are classes built per event: time
 * progress, seeking, errors, repeat and shuffle changes, and media metadata.
 */
package downloadapp.presentation.open.common.media.model

import android.net.Uri

sealed class PlayerEvent {
    object Opening : PlayerEvent()
    object Paused : PlayerEvent()
    object Playing : PlayerEvent()
    /**
     * Both times default to zero when not given.
     */
    class TimeChanged(val time: Long = 0, val totalTime: Long = 0) : PlayerEvent()
    class Seeking(val progress: Float, val time: Long, val totalTime: Long) : PlayerEvent()
    object FirstFrame : PlayerEvent()
    object Buffering : PlayerEvent()
    object BufferingOk : PlayerEvent()
    object EndReached : PlayerEvent()
    object SessionEnded : PlayerEvent()
    object TrackChanged : PlayerEvent()
    class Error(val error: PlayerError) : PlayerEvent()

    class CurrentMediaChange(val fromUser: Boolean) : PlayerEvent()
    class RepeatModeChanged(val mode: MediaRepeatMode) : PlayerEvent()
    class ShuffleModeChanged(val enabled: Boolean) : PlayerEvent()
    class OnErrorStateChanged(val isOnError: Boolean) : PlayerEvent()
    /**
     * Artwork may arrive as raw bytes or as a Uri, and any field may be null.
     */
    class OnMetadata(
        val title: String?,
        val artist: String?,
        val album: String?,
        val artworkData: ByteArray?,
        val artworkUri: Uri?,
    ) : PlayerEvent()
}
