/*
 * Adapts a Media3 player to the app's own player interface, turning calls for playlists, seeking,
 * repeat and shuffle modes and listeners into Media3 calls. Subclasses supply the Media3 player
 * and turn app media into MediaItems. onPlayerReady must run before any member that touches the
 * event collection, the track delegate or the duration delegate, because those lateinit fields
 * throw if they are read while unset. Time, position and seeking go through the duration delegate,
 * tracks go through the track delegate, and events fan out through the event collection. setMedia
 * and setMedias restore saved progress and send the starting events, and release detaches the
 * registered listeners.
 */
package downloadapp.presentation.ext.exoplayer.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import downloadapp.presentation.open.common.media.mapper.PlayerErrorListener
import downloadapp.presentation.open.common.media.model.MediaRepeatMode
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.model.PlayerCurrentTracks
import downloadapp.presentation.open.common.media.model.PlayerEvent
import downloadapp.presentation.open.common.media.model.PlayerMedia
import downloadapp.presentation.open.common.media.model.PlayerMediaPlaylist
import downloadapp.presentation.open.common.media.model.PlayerPlayListener
import downloadapp.presentation.open.common.media.model.PlayerTimeState
import downloadapp.presentation.open.common.media.model.PlayerTracks
import downloadapp.presentation.open.common.media.model.PlayerView

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope

abstract class PlayerBase : downloadapp.presentation.open.common.media.model.Player {

    /**
     * Copy-on-write, so the track error callback and release can iterate over a snapshot while
     * listeners are added or removed. Each wrapper here is also registered on player.
     */
    @JvmField
    val errorListener = CopyOnWriteArrayList<PlayerErrorListenerImpl>()
    /**
     * All three are assigned only in onPlayerReady.
     */
    lateinit var eventListener: EventListenerCollection
    lateinit var trackDelegate: PlayerTrackDelegateImpl
    lateinit var durationDelegate: PlayerDurationDelegate

    abstract val player: Player

    abstract fun createMediaItem(media: PlayerMedia): MediaItem

    final override fun addErrorListener(listener: PlayerErrorListener) {
        // The wrapper keeps originalListener so removeErrorListener can find it. Adding the same
        // listener twice creates two wrappers, and each removal drops only the first match.
        val listenerWrapper = PlayerErrorListenerImpl(listener)
        errorListener += listenerWrapper
        player.addListener(listenerWrapper)
    }

    final override fun addListener(listener: (PlayerPlayListener, PlayerEvent) -> Unit) {
        val listenerWrapper = PlayerListenerImpl(listener)
        eventListener.listeners += listenerWrapper
        // Registers on the player passed to onPlayerReady, held by the collection, and stays there
        // until release removes it.
        eventListener.player.addListener(listenerWrapper)
    }

    final override fun addMedia(media: PlayerMedia, index: Int) {
        // A negative index appends: -1 adds at the end, while 0 inserts before the first item.
        if (index < 0) {
            player.addMediaItem(createMediaItem(media))
        } else {
            player.addMediaItem(index, createMediaItem(media))
        }
    }

    final override fun attach(view: PlayerView) {
        // Each call adds another full-size view to the container and binds it to player.
        val videoView: androidx.media3.ui.PlayerView = VideoView(view.context)
        view.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        videoView.player = player
    }

    final override fun checkTrackValidity() {
        trackDelegate.checkValidity()
    }

    final override fun findMediaIndex(mediaId: String): Int? {
        // Scans from the last item down, so duplicate ids resolve to the highest index: ids [a, b,
        // a] and "a" give 2. An empty playlist or no match gives null.
        for (i in player.mediaItemCount - 1 downTo 0) {
            if (player.getMediaItemAt(i).mediaId == mediaId)
                return i
        }
        return null
    }

    final override val currentMediaId: String?
        get() = player.currentMediaItem?.mediaId

    final override val currentTime: Long
        get() = durationDelegate.time

    final override var currentTracks: PlayerCurrentTracks
        get() = trackDelegate.currentTracks
        set(value) {
            trackDelegate.currentTracks = value
        }

    final override val hasNext: Boolean
        get() = player.hasNextMediaItem()

    final override val position: Float
        get() = durationDelegate.position

    final override var repeatMode: MediaRepeatMode
        get() = when (player.repeatMode) {
            Player.REPEAT_MODE_ONE -> MediaRepeatMode.ONE
            Player.REPEAT_MODE_ALL -> MediaRepeatMode.ALL
            else -> MediaRepeatMode.OFF
        }
        set(value) {
            player.repeatMode = when (value) {
                MediaRepeatMode.ONE -> Player.REPEAT_MODE_ONE
                MediaRepeatMode.ALL -> Player.REPEAT_MODE_ALL
                MediaRepeatMode.OFF -> Player.REPEAT_MODE_OFF
            }
        }

    final override var shuffleEnabled: Boolean
        get() = player.shuffleModeEnabled
        set(value) {
            player.shuffleModeEnabled = value
        }

    final override val totalTime: Long
        get() = durationDelegate.duration

    final override val tracks: PlayerTracks
        get() = trackDelegate.tracks

    final override val isPlaying: Boolean
        get() = player.isPlaying

    fun onEvent(event: PlayerEvent) {
        eventListener.onEvent(event)
    }

    fun onPlayerReady(context: Context, player: Player, scope: CoroutineScope) {
        // The duration callbacks below read this collection, so it is created first.
        eventListener = EventListenerCollection(player)
        // Track errors reset the ready state and are forwarded to every error listener
        trackDelegate = PlayerTrackDelegateImpl(context, player) { error ->
            errorListener.forEach { listener ->
                listener.hasBeenReadyAtLeastOnce = false
                listener.originalListener.onEvent(error)
            }
        }
        // The seek callback receives (time, position, totalTime) but builds Seeking with position
        // first, then time and totalTime.
        durationDelegate = PlayerDurationDelegate(
            player,
            { time, position, totalTime ->
                eventListener.onEvent(PlayerEvent.Seeking(position, time, totalTime))
            },
            scope,
            { time, totalTime ->
                eventListener.onEvent(PlayerEvent.TimeChanged(time, totalTime))
            }
        )
    }

    final override fun pause() {
        // Skips pause when the player is not playing.
        if (player.isPlaying)
            player.pause()
    }

    final override fun play() {
        // After playback has ended, this rewinds to the start so that play restarts the media
        // instead of staying at the end.
        if (player.playbackState == Player.STATE_ENDED) seekToPosition(0.0f)
        player.play()
    }

    override fun release() {
        eventListener.listeners.forEach(eventListener.player::removeListener)
        eventListener.listeners.clear()
        // Wrappers are detached from the player, but they stay in errorListener.
        errorListener.forEach(player::removeListener)
        // Stops the delegate's update job and its play/pause listener, so no more TimeChanged
        // events are sent.
        durationDelegate.updateJob?.cancel(null)
        durationDelegate.player.removeListener(durationDelegate.playPauseListener)
    }

    final override fun removeErrorListener(listener: PlayerErrorListener) {
        // Returns quietly when the listener was never added.
        val listenerWrapper =
            errorListener.firstOrNull { wrapper -> wrapper.originalListener == listener }
                ?: return
        errorListener.remove(listenerWrapper)
        player.removeListener(listenerWrapper)
    }

    final override fun removeMedias(vararg mediaIds: String) {
        mediaIds.forEach {
            // Each id is looked up again because every removal shifts the later indices. Ids not
            // found are skipped, and with duplicates only the last item with that id is removed.
            val index = findMediaIndex(it)
            if (index != null) {
                player.removeMediaItem(index)
            }
        }
    }

    final override fun seekBackward(ms: Long): Long {
        // Clamped at 0. Time 3000 with ms 5000 gives 0.
        val newTime = (durationDelegate.time - ms).coerceAtLeast(0L)
        seekTo(newTime)
        return newTime
    }

    final override fun seekForward(ms: Long): Long {
        // Clamped at the duration. Time 58000, ms 10000 and duration 60000 give 60000.
        val newTime = (durationDelegate.time + ms).coerceAtMost(durationDelegate.duration)
        seekTo(newTime)
        return newTime
    }

    fun seekTo(ms: Long) {
        // Targets outside 0..totalTime are dropped without a seek, but seekBackward and
        // seekForward still return them.
        if (ms in 0..totalTime)
            durationDelegate.seekTo(ms)
    }

    final override fun seekToMedia(ms: Long, index: Int) {
        // Calls the player directly, so it bypasses the duration delegate.
        player.seekTo(index, ms)
    }

    final override fun seekToNext() {
        player.seekToNext()
    }

    final override fun seekToPosition(position: Float) {
        durationDelegate.seekToPosition(position)
    }

    final override fun seekToPrevious() {
        player.seekToPrevious()
    }

    @SuppressLint("MissingSuperCall")
    override fun setMedia(
        media: PlayerMedia,
        playerConfiguration: PlayerConfiguration?,
        savedState: PlayerTimeState?
    ) {
        // The media argument is not used here. This only restores progress and sends the starting
        // events.
        setMediaInitialization(playerConfiguration, savedState)
    }

    @SuppressLint("MissingSuperCall")
    override fun setMedias(
        medias: PlayerMediaPlaylist,
        playerConfiguration: PlayerConfiguration?,
        savedState: PlayerTimeState?
    ) {
        setMediaInitialization(playerConfiguration, savedState)
    }

    fun setMediaInitialization(
        playerConfiguration: PlayerConfiguration?,
        savedState: PlayerTimeState?
    ) {
        // A saved state with totalTime of 0 or less is ignored, leaving whatever the delegate
        // already holds. A null state clears it.
        if (savedState == null || savedState.totalTime > 0) {
            durationDelegate.savedState = savedState
        }
        durationDelegate.savedState?.let { saved ->
            durationDelegate.seekToPosition(saved.progress)
        }
        // Cleared right after it is applied, so a saved position is restored only once.
        durationDelegate.savedState = null
        val isPlaying = durationDelegate.player.isPlaying
        // Passes the current playing state to the play/pause listener by hand, so the delegate
        // starts in step with the player without waiting for a change callback.
        durationDelegate.playPauseListener.onIsPlayingChanged(isPlaying)
        // Track parameters are applied only once the configuration's tracks are fully parsed.
        if (playerConfiguration != null && playerConfiguration.tracks.isFullyParsed) {
            trackDelegate.setParameters(playerConfiguration)
        }
        // Opening is sent first, then the current shuffle and repeat modes, so listeners start
        // from the player's actual state. Repeat values are mapped the same way as in the
        // repeatMode getter.
        eventListener.onEvent(PlayerEvent.Opening)
        onEvent(PlayerEvent.ShuffleModeChanged(player.shuffleModeEnabled))
        onEvent(
            PlayerEvent.RepeatModeChanged(
                when (player.repeatMode) {
                    Player.REPEAT_MODE_ONE -> MediaRepeatMode.ONE
                    Player.REPEAT_MODE_ALL -> MediaRepeatMode.ALL
                    else -> MediaRepeatMode.OFF
                }
            )
        )
    }
}
