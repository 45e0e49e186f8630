/*
 * Adapts media3 Player callbacks into PlayerEvent values and forwards each, together with this
 * instance as the PlayerPlayListener, to the optional onEvent callback. Playback state and
 * metadata are converted by mapper objects invoked as functions, repeat mode is converted inline,
 * and the rest become fixed events or carry a single flag. When onEvent is null every event is
 * dropped.
 */
package downloadapp.presentation.ext.exoplayer.ui

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks

import downloadapp.presentation.ext.exoplayer.mapper.RepeatModeToDomain

import downloadapp.presentation.ext.exoplayer.mapper.MetadataMapper
import downloadapp.presentation.ext.exoplayer.mapper.PlaybackStateToPlayerEventMapper
import downloadapp.presentation.open.common.media.model.MediaRepeatMode
import downloadapp.presentation.open.common.media.model.PlayerEvent
import downloadapp.presentation.open.common.media.model.PlayerPlayListener

class PlayerListenerImpl(
    private val onEvent: ((PlayerPlayListener, PlayerEvent) -> Unit)? = null,
) : PlayerPlayListener, Player.Listener {

    private val repeatModeMapper = RepeatModeToDomain()
    private val playbackStateMapper = PlaybackStateToPlayerEventMapper()
    private val metadataMapper = MetadataMapper()

    fun onEventInternal(listener: PlayerPlayListener, event: PlayerEvent) {
        onEvent?.invoke(listener, event)
    }

    /**
     * Every isPlaying change yields exactly one event, Playing or Paused.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) = when {
        isPlaying -> {
            onEventInternal(this, PlayerEvent.Playing)
        }

        else -> {
            onEventInternal(this, PlayerEvent.Paused)
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // A null item produces no event; fromUser is true only when the transition reason is a
        // seek.
        mediaItem?.let {
            onEventInternal(this, PlayerEvent.CurrentMediaChange(fromUser = reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK))
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        onEventInternal(this, playbackStateMapper(playbackState))
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // Also fires when an error clears, with isOnError false.
        onEventInternal(this, PlayerEvent.OnErrorStateChanged(isOnError = error != null))
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        onEventInternal(this, PlayerEvent.ShuffleModeChanged(shuffleModeEnabled))
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        val mode = when (repeatMode) {
            Player.REPEAT_MODE_ONE -> MediaRepeatMode.ONE
            Player.REPEAT_MODE_ALL -> MediaRepeatMode.ALL
            else -> MediaRepeatMode.OFF
        }
        onEventInternal(
            this,
            PlayerEvent.RepeatModeChanged(
                mode = mode,
            ),
        )
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        onEventInternal(this, metadataMapper(mediaMetadata))
    }

    override fun onTracksChanged(tracksInfo: Tracks) {
        // The Tracks object is not forwarded; only the fact of a change is.
        onEventInternal(this, PlayerEvent.TrackChanged)
    }

    override fun onRenderedFirstFrame() {
        onEventInternal(this, PlayerEvent.FirstFrame)
    }
}
