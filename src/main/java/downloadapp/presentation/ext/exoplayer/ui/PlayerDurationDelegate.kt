/*
 * Turns a media3 Player's position and length into milliseconds and percent for the UI, preferring
 * a restored PlayerTimeState over live player values whenever its values are positive.
 * Construction registers the inner listener and syncs it with the current playing state. While
 * playback runs, a coroutine in the given scope wakes about once per second and pushes (time,
 * duration) to progressUpdateListener. Seeks move the player, rewrite any saved state and report
 * through onSeek.
 */
package downloadapp.presentation.ext.exoplayer.ui

import androidx.media3.common.Player
import androidx.media3.common.Timeline

import downloadapp.presentation.open.common.media.model.PlayerTimeState

import kotlin.math.min
import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerDurationDelegate(
    val player: Player,
    private val onSeek: (time: Long, position: Float, duration: Long) -> Unit,
    private val scope: CoroutineScope,
    private val progressUpdateListener: (Long, Long) -> Unit,
) {
    val playPauseListener = PlayerListener()
    /**
     * While non-null and positive, its values win over the player's in duration, position and
     * time.
     */
    var savedState: PlayerTimeState? = null

    /** Progress calculator */
    var updateJob: Job? = null

    /** Current duration of the video */
    val duration: Long
        get() {
            val savedDuration = savedState?.totalTime
            val playerDuration = player.duration
            return when {
                // The positive checks skip unknown lengths: a saved totalTime of 0 with a player
                // duration of 5000 gives 5000.
                savedDuration != null && savedDuration > 0 -> savedDuration
                playerDuration > 0 -> playerDuration
                else -> 0L
            }
        }

    /** Current position of the video */
    val position: Float
        get() {
            val savedProgress = savedState?.progress
            val progress = when {
                // Saved progress is used only strictly between 0 and 100; otherwise it is computed
                // live, e.g. position 2500 of 10000 ms gives 25f.
                savedProgress != null && savedProgress > 0f && savedProgress < 100f -> savedProgress
                else -> (player.currentPosition.toFloat() / player.duration.toFloat()) * 100
            }
            // Anything outside 0..100, including NaN from a zero duration, becomes 0f.
            return if (progress in 0f..100f) progress else 0f
        }

    /** Current time in milliseconds */
    val time: Long
        get() {
            val savedTime = savedState?.time
            val playerPosition = player.currentPosition
            return when {
                savedTime != null && savedTime > 0 -> savedTime
                playerPosition in 0L..duration -> playerPosition
                else -> 0L
            }
        }

    init {
        player.addListener(playPauseListener)
        // Starts the update loop at once if the player is already playing, since no isPlaying
        // change would arrive for that.
        playPauseListener.onIsPlayingChanged(player.isPlaying)
    }

    /** Seek to the given time in milliseconds */
    fun seekTo(timeMs: Long) {
        // An out-of-range target leaves the player where it is, but the saved state and onSeek
        // still get the requested time.
        if (duration > 0 && timeMs in 0L..duration) {
            player.seekTo(timeMs)
        }
        savedState = savedState?.let { saved ->
            PlayerTimeState(
                progress = (timeMs.toFloat() / saved.totalTime.toFloat()) * 100,
                time = timeMs,
                totalTime = saved.totalTime,
            )
        }
        onSeek.invoke(time, position, duration)
    }

    /** Seek to the given position in percent */
    fun seekToPosition(percent: Float) {
        // For a 60000 ms duration, 25 percent gives 15000 ms.
        val positionMs = duration * (percent / 100)
        seekTo(positionMs.roundToLong())
        // Overwrites the state seekTo just wrote so progress equals the requested percent; onSeek
        // therefore fires twice per call.
        savedState = savedState?.let { saved ->
            PlayerTimeState(
                progress = percent,
                time = (saved.totalTime * (percent / 100)).toLong(),
                totalTime = saved.totalTime,
            )
        }
        onSeek.invoke(time, percent, duration)
    }

    /** Trigger progress update in listener */
    fun triggerProgressUpdate() {
        if (duration != 0L) {
            progressUpdateListener.invoke(time, duration)
        }
    }

    inner class PlayerListener : Player.Listener {

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                updateJob?.cancel()
                updateJob = scope.launch {
                    // Runs until cancelled by a pause or until the player is idle or ended.
                    while (true) {
                        val playbackState = player.playbackState
                        if (playbackState == Player.STATE_IDLE ||
                            playbackState == Player.STATE_ENDED
                        ) {
                            break
                        }

                        val delayUntilNextFrame = 1000f
                        // Aims the next wake at the next whole second of time: at 2300 ms this
                        // gives 700 ms.
                        val frameDelay = min(1000f, delayUntilNextFrame - (time % delayUntilNextFrame))

                        val speed = player.playbackParameters.speed
                        val adjustedFrameDelay =
                            if (speed > 0f) (frameDelay / speed).toLong() else 1000L

                        adjustedFrameDelay.coerceAtLeast(adjustedFrameDelay.coerceAtMost(1000))

                        delay(adjustedFrameDelay)
                        triggerProgressUpdate()
                    }
                }
            } else {
                updateJob?.cancel()
            }
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            triggerProgressUpdate()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                // Reports full duration as the position so the UI shows completion, since the
                // update loop stops once playback has ended.
                progressUpdateListener.invoke(duration, duration)
            }
        }
    }
}
