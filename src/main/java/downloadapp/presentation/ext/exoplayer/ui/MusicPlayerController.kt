/*
 * Drives music playback through a MediaController connected to MusicPlayerService. The controller
 * is built asynchronously, so the player getter throws until the connection future completes. When
 * it completes, onPlayerReady runs and then onReady receives this controller. setMedias either
 * re-emits the current state as events when the requested media is already loaded, or replaces the
 * playlist and prepares it. release cancels a pending connection or releases a connected one.
 */
package downloadapp.presentation.ext.exoplayer.ui

import android.content.ComponentName
import android.content.Context
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.MoreExecutors
import downloadapp.presentation.open.audio.service.MusicPlayerService
import downloadapp.presentation.open.common.media.model.MediaRepeatMode
import downloadapp.presentation.open.common.media.model.Player
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.model.PlayerError
import downloadapp.presentation.open.common.media.model.PlayerEvent
import downloadapp.presentation.open.common.media.model.PlayerMedia
import downloadapp.presentation.open.common.media.model.PlayerMediaPlaylist
import downloadapp.presentation.open.common.media.model.PlayerTimeState
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MusicPlayerController(
    context: Context,
    private val scope: CoroutineScope,
    private val onReady: (Player) -> Unit
) : PlayerBase() {

    /**
     * buildAsync returns a future; the MediaController exists only once it completes, so every use
     * goes through player below.
     */
    private val playerFuture = MediaController
        .Builder(context, SessionToken(context, ComponentName(context, MusicPlayerService::class.java)))
        .buildAsync()

    init {
        // directExecutor runs this inline on whichever thread completes the future; the base setup
        // in onPlayerReady happens before onReady is called.
        playerFuture.addListener({
            onPlayerReady(context = context, player = player, scope = scope)
            onReady(this)
        }, MoreExecutors.directExecutor())
    }

    override val player: androidx.media3.common.Player
        get() {
            if (!playerFuture.isDone) {
                throw Exception("Player Not Ready")
            }
            // The future is done at this point, so get returns at once instead of blocking.
            return playerFuture.get()
        }

    /**
     * The base class gets media items from the same conversion that setMedias uses.
     */
    override fun createMediaItem(media: PlayerMedia): MediaItem = media.toMediaItem()

    override fun release() {
        // Base cleanup runs first. A future that ended cancelled, failed or interrupted has no
        // controller to release, so the method just returns.
        super.release()
        if (!playerFuture.isDone) {
            playerFuture.cancel(true)
        } else {
            val mediaController = try {
                playerFuture.get()
            } catch (e: CancellationException) {
                return
            } catch (e: ExecutionException) {
                return
            } catch (e: InterruptedException) {
                return
            }

            mediaController.release()
        }
    }

    override fun setMedias(
        mediaPlaylist: PlayerMediaPlaylist,
        configuration: PlayerConfiguration?,
        state: PlayerTimeState?
    ) {
        // Configuration and saved time state are handed to the base before either branch runs.
        setMediaInitialization(playerConfiguration = configuration, savedState = state)

        // currentIndex must be a valid index into medias, or this throws.
        val currentMediaId = mediaPlaylist.medias[mediaPlaylist.currentIndex].id

        // When the same media is requested again, nothing is reloaded; listeners instead receive
        // the current time, play state, shuffle, repeat mode and metadata.
        if (currentMediaId == this.currentMediaId) {
            val player = player
            if (player.playerError == null) {
                onEvent(PlayerEvent.TimeChanged(currentTime, totalTime))
                onEvent(if (player.isPlaying) PlayerEvent.Playing else PlayerEvent.Paused)
                onEvent(PlayerEvent.ShuffleModeChanged(shuffleEnabled))
                // Any repeat mode other than ONE or ALL, including REPEAT_MODE_OFF, maps to OFF.
                val mediaRepeatMode = when (player.repeatMode) {
                    androidx.media3.common.Player.REPEAT_MODE_ONE -> MediaRepeatMode.ONE
                    androidx.media3.common.Player.REPEAT_MODE_ALL -> MediaRepeatMode.ALL
                    else -> MediaRepeatMode.OFF
                }
                onEvent(PlayerEvent.RepeatModeChanged(mode = mediaRepeatMode))

                val metadata = player.mediaMetadata

                // Unlike MetadataMapper, missing fields become empty strings here and the album
                // artist is never used as a fallback.
                onEvent(
                    PlayerEvent.OnMetadata(
                        metadata.title?.toString() ?: "",
                        metadata.artist?.toString() ?: "",
                        metadata.albumTitle?.toString() ?: "",
                        metadata.artworkData,
                        metadata.artworkUri
                    )
                )
            } else {
                // Any existing player error is reported as UnknownFormat, whatever its cause.
                onEvent(PlayerEvent.Error(error = PlayerError.UnknownFormat))
            }
        } else {
            // A different media replaces the whole playlist from a coroutine in scope, starting at
            // currentIndex and at the saved time, or at 0 ms when there is no state.
            scope.launch {
                val playerMediaItems = mediaPlaylist.medias.map { it.toMediaItem() }

                player.apply {
                    setMediaItems(
                        playerMediaItems,
                        mediaPlaylist.currentIndex,
                        state?.time ?: 0L
                    )
                    prepare()
                    // Playback starts automatically only when a configuration asks for it; with no
                    // configuration the player stays paused after prepare.
                    playWhenReady = configuration?.playWhenReady ?: false
                }
            }
        }
    }

    /**
     * Builds a MediaItem with the media's id, uri and title as the display title. The request
     * metadata repeats the uri and carries boxId, path and fileName as extras under fixed keys.
     */
    private fun PlayerMedia.toMediaItem(): MediaItem {
        val metadata = MediaMetadata.Builder().apply {
            setTitle(name)
        }.build()

        val requestMetadata = MediaItem.RequestMetadata.Builder().apply {
            setMediaUri(uri)
            setExtras(bundleOf("extra-boxId" to boxId, "extra-path" to path, "extra-fileName" to fileName))
        }.build()

        return MediaItem.Builder().apply {
            // setMedias compares this id with currentMediaId to decide whether to reload.
            setMediaId(id)
            setUri(uri)
            setRequestMetadata(requestMetadata)
            setMediaMetadata(metadata)
        }.build()
    }
}
