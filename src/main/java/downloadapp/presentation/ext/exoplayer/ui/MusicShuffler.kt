/*
 * Keeps an ExoPlayer's shuffle order in step with its playlist by attaching a listener when the
 * class is built. The listener builds a new LoopShuffleOrder from the current item and the item
 * count in two cases: when shuffle mode toggles, or when a playlist change brings media ids not
 * recorded at the last reshuffle. It detaches itself once playback goes idle or ends.
 * LoopShuffleOrder holds one random permutation of item indexes and walks it in a loop from the
 * start item, stopping just before it comes round again.
 */
package downloadapp.presentation.ext.exoplayer.ui

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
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
import androidx.media3.exoplayer.ExoPlayer

import androidx.media3.exoplayer.source.ShuffleOrder

class MusicShuffler(
    player: ExoPlayer
) {
    val player: Player = player

    /**
     * This must stay above the init block that registers it, because Kotlin runs initializers and
     * init blocks in textual order. The shuffle lambda casts the Player-typed property back to
     * ExoPlayer to reach setShuffleOrder, and skips the call if the cast fails.
     */
    val shuffleListener = Listener(
        shuffle = {
            val shuffler = LoopShuffleOrder(
                startIndex = this.player.currentMediaItemIndex,
                length = this.player.mediaItemCount
            )
            (this.player as? ExoPlayer)?.setShuffleOrder(shuffler)
        },
        release = { release() },
        playList = { playList() }
    )

    /**
     * Passes three callbacks on to the lambdas MusicShuffler supplies; every other override is
     * empty.
     */
    class Listener(
        val shuffle: () -> Unit,
        val release: () -> Unit,
        val playList: () -> List<String>
    ) : Player.Listener {
        // This starts empty, so the first playlist change always reshuffles.
        var lastMediaIds = emptyList<String>()
        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
        override fun onCues(cueGroup: CueGroup) {}
        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
        override fun onEvents(player: Player, events: Player.Events) {}
        override fun onIsLoadingChanged(isLoading: Boolean) {}
        override fun onIsPlayingChanged(isPlaying: Boolean) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
        override fun onMetadata(metadata: Metadata) {}
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        // After release no later callbacks reach this listener, so shuffle and playlist changes
        // stop being handled.
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                release()
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
        override fun onPlayerError(error: PlaybackException) {}
        override fun onPlayerErrorChanged(error: PlaybackException?) {}
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
        }

        override fun onPositionDiscontinuity(reason: Int) {}
        override fun onRenderedFirstFrame() {}
        override fun onRepeatModeChanged(repeatMode: Int) {}
        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
        fun onSeekProcessed() {}
        // This runs on every toggle, enabling or disabling, so each enable starts a fresh order
        // from the current item.
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            shuffle()
        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
        override fun onSurfaceSizeChanged(width: Int, height: Int) {}
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            val currentMediaIds = playList()
            // Reshuffle only when the playlist gained items not seen before
            if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED
                && (lastMediaIds.isEmpty() || !lastMediaIds.containsAll(currentMediaIds))
            ) {
                shuffle()
                // lastMediaIds only advances here, so removals or reorders leave it unchanged. For
                // example, with [a,b,c] recorded and [a,b] current, containsAll holds and nothing
                // happens; adding d later triggers a reshuffle.
                lastMediaIds = currentMediaIds
            }
        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
        override fun onTracksChanged(tracks: Tracks) {}
        override fun onVideoSizeChanged(videoSize: VideoSize) {}
        override fun onVolumeChanged(volume: Float) {}
        override fun onCues(cues: MutableList<Cue>) {}

    }


    init {
        player.addListener(shuffleListener)
    }

    private fun release() {
        player.removeListener(shuffleListener)
    }

    /**
     * Collects media ids in playlist index order; an empty playlist yields an empty list.
     */
    private inline fun playList(): List<String> {
        val mediaIds = mutableListOf<String>()
        for (i in 0 until player.mediaItemCount) {
            val mediaId = player.getMediaItemAt(i).mediaId
            mediaIds.add(mediaId)
        }
        return mediaIds
    }

    // Random order that begins at startIndex and ends with the item shuffled just before it
    class LoopShuffleOrder(
        private val startIndex: Int, private val length: Int
    ) : ShuffleOrder {
        /**
         * shuffledIndexes[p] is the item at position p of the loop, and originalToShuffleIndexes
         * is its inverse, mapping each item to its position.
         */
        private var shuffledIndexes: IntArray = intArrayOf()
        private var originalToShuffleIndexes = mapOf<Int, Int>()

        init {
            // Each instance draws a new permutation from the default random source, so every clone
            // reshuffles the whole list. For example, length 4 might give [2,0,3,1] and the map
            // {2→0, 0→1, 3→2, 1→3}.
            val indexArray = IntArray(length) { it }
            val indexes = indexArray.toMutableList().apply { shuffle() }
            shuffledIndexes = indexes.toIntArray()
            val originalToShuffleIndexes =
                indexes.mapIndexed { index, item -> item to index }.toMap()
            this.originalToShuffleIndexes = originalToShuffleIndexes
        }

        /**
         * Clearing gives an empty order that starts at item 0.
         */
        override fun cloneAndClear() = LoopShuffleOrder(0, 0)
        /**
         * Keeps startIndex and only grows the length; insertionIndex is not used.
         */
        override fun cloneAndInsert(insertionIndex: Int, insertionCount: Int) =
            LoopShuffleOrder(startIndex, length + insertionCount)

        override fun cloneAndRemove(indexFrom: Int, indexToExclusive: Int): ShuffleOrder {
            val newLength = (length - (indexToExclusive - indexFrom))
            // Example: with length 5 and startIndex 4, removing [1,3) gives length 3, so the start
            // falls back to 0.
            val newStartIndex = if (startIndex < newLength) startIndex else 0
            return LoopShuffleOrder(newStartIndex, newLength)
        }

        override fun getFirstIndex() = startIndex

        fun getIndexBefore(index: Int): Int {
            // A missing key counts as position 0, so an unknown index wraps round to the item at
            // the last position.
            val beforeShuffleIndex = (originalToShuffleIndexes[index] ?: 0) - 1
            val nextIndex = if (beforeShuffleIndex < 0) length - 1 else beforeShuffleIndex
            val nextShuffleIndexes = shuffledIndexes[nextIndex]
            return nextShuffleIndexes
        }

        /**
         * The last item is the one just before the start in the loop. With [2,0,3,1] and start 3
         * at position 2, position 1 gives 0.
         */
        override fun getLastIndex() = getIndexBefore(startIndex)

        override fun getLength() = length

        override fun getNextIndex(index: Int): Int {
            val nextShuffleIndex = if (length == 0) {
                C.INDEX_UNSET
            } else {
                // Tracing [2,0,3,1] from start 3: next(3) is 1, next(1) is 2, next(2) is 0, and
                // next(0) lands on 3, the start, so it returns UNSET. The play order is 3,1,2,0.
                val nextIndex = ((originalToShuffleIndexes[index] ?: 0) + 1) % length
                val nextShuffleIndexes = shuffledIndexes[nextIndex]
                nextShuffleIndexes
            }

            return if (nextShuffleIndex == startIndex) C.INDEX_UNSET else nextShuffleIndex
        }

        override fun getPreviousIndex(index: Int): Int {
            val beforeIndex = getIndexBefore(index)
            // For the start item the index before it is the last index, so this returns UNSET. In
            // the example above, previous(1) gives 3.
            return if (beforeIndex == getLastIndex()) C.INDEX_UNSET else beforeIndex
        }

    }
}
