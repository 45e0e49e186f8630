/*
 * Answers controller requests for the music session. Connection, player commands and setting media
 * items use the library defaults, and disconnect callbacks do nothing. Custom commands and ratings
 * are refused at once with ERROR_NOT_SUPPORTED. Added media items are rebuilt so each one gets a
 * playable URI from its request metadata.
 */
package downloadapp.presentation.open.audio.service

import android.os.Bundle

import androidx.media3.common.MediaItem
import androidx.media3.common.Rating
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import java.util.ArrayList

/**
 * Controller request callback for the current music player service
 */
@UnstableApi
class MusicPlayerSessionCallback : MediaSession.Callback {
    /**
     * Delegating keeps the default connection result, so every controller is accepted with the
     * default command sets.
     */
    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        return super.onConnect(session, controller)
    }

    override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {}
    override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {}
    override fun onPlayerCommandRequest(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommand: Int
    ): Int = super.onPlayerCommandRequest(session, controller, playerCommand)
    /**
     * The future is already completed, so the controller gets the refusal without waiting on any
     * player work.
     */
    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> =
        Futures.immediateFuture(SessionResult(SessionError.ERROR_NOT_SUPPORTED))

    override fun onSetRating(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        rating: Rating
    ): ListenableFuture<SessionResult> =
        Futures.immediateFuture(SessionResult(SessionError.ERROR_NOT_SUPPORTED))

    /**
     * This media-id variant is refused the same way as the plain rating overload.
     */
    override fun onSetRating(
        session: MediaSession, controller: MediaSession.ControllerInfo, mediaId: String, rating: Rating
    ): ListenableFuture<SessionResult> =
        Futures.immediateFuture(SessionResult(SessionError.ERROR_NOT_SUPPORTED))

    /**
     * The default implementation passes the items through onAddMediaItems below. It then pairs the
     * result with the given start index and position, so URI restoring applies here as well.
     */
    override fun onSetMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> =
        super.onSetMediaItems(mediaSession, controller, mediaItems, startIndex, startPositionMs)

    /**
     * Items arriving from a controller lose their local configuration, so each one is rebuilt with
     * requestMetadata.mediaUri as its URI. Order and count are kept. An item whose request
     * metadata has no mediaUri comes out without a URI.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> =
        Futures.immediateFuture(ArrayList<MediaItem>(mediaItems.size).also {
            mediaItems.forEach { item ->
                item.buildUpon()
                    .setUri(item.requestMetadata.mediaUri)
                    .build()
                    .also { req -> it.add(req) }
            }
        }.toMutableList())
}
