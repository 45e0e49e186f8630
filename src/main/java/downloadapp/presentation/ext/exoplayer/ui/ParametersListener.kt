/*
 * Holds a one-shot player listener that waits for a tracks change and then applies a saved track
 * configuration through PlayerTrackDelegateImpl. Only onEvents does any work; every other callback
 * is an empty override. Once the player reports EVENT_TRACKS_CHANGED while the delegate's
 * isFullyParsed is true, the configuration's currentTracks go to the delegate's setter, which
 * writes track selection overrides to the player. The listener then removes itself. Because
 * isFullyParsed only turns true when something reads the delegate's tracks property, that read
 * must happen before a tracks change for the configuration to be applied.
 */
package downloadapp.presentation.ext.exoplayer.ui

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import downloadapp.presentation.open.common.media.model.PlayerConfiguration

/**
 * Registered by PlayerTrackDelegateImpl.setParameters, which passes the delegate and the
 * configuration to apply.
 */
class ParametersListener(
    private val delegate: PlayerTrackDelegateImpl,
    private val parameters: PlayerConfiguration,
) : Player.Listener {

    /**
     * Empty bodies keep the listener inert for all events except the batched onEvents callback
     * below.
     */
    override fun onAudioAttributesChanged(attributes: AudioAttributes) {}
    override fun onAvailableCommandsChanged(commands: Player.Commands) {}
    override fun onCues(group: CueGroup) {}
    override fun onDeviceInfoChanged(info: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    /**
     * Receives the player's batched events, so it can check several event flags at once and also
     * gets the player to unregister from.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // If tracks changed before the delegate was parsed, nothing happens and the listener stays
        // registered, so it checks again on the next tracks change.
        if (events.contains(Player.EVENT_TRACKS_CHANGED) && delegate.isFullyParsed) {
            // Calls the delegate's currentTracks setter, which turns each track id into an
            // override or a disabled track type on the player.
            delegate.currentTracks = parameters.currentTracks
            // Removing itself here means the configuration is applied at most once for each
            // setParameters call.
            player.removeListener(this)
        }
    }
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onMaxSeekToPreviousPositionChanged(maxPositionMs: Long) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPlaybackStateChanged(playbackState: Int) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlayerError(error: PlaybackException) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    fun onSeekProcessed() {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onCues(cues: MutableList<Cue>) {}
}
