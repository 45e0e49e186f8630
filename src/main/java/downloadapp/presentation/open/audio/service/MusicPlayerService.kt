/*
 * Runs the app's background audio player as a media session service. On creation it reuses a
 * registered session with the fixed id, or builds an ExoPlayer with the extended renderers and
 * extractors and wraps it in a MediaSession with the shared callback, bitmap cache and
 * notification provider. That one session is handed to every connecting controller. It is paused
 * when the app task is removed. On destroy the player and session are released.
 */
package downloadapp.presentation.open.audio.service

import android.content.Intent
import android.os.Bundle

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SimpleBitmapLoader

import downloadapp.presentation.ext.exoplayer.extractor.factory.CustomMediaCodecSelector
import downloadapp.presentation.ext.exoplayer.extractor.factory.ExtendedExtractorFactory
import downloadapp.presentation.ext.exoplayer.extractor.factory.ExtendedRenderersFactory
import downloadapp.presentation.ext.exoplayer.ui.MusicShuffler
import downloadapp.presentation.open.audio.notification.MusicNotificationProvider

/**
 * Audio player management service, using [MediaSessionService]
 */
@UnstableApi
class MusicPlayerService : MediaSessionService() {
    /**
     * One callback instance serves the session for the service's whole lifetime; it is passed to
     * the builder only when a new session is created.
     */
    private val sessionCallback = MusicPlayerSessionCallback()
    /**
     * Set once in onCreate and read by onGetSession, onTaskRemoved and onDestroy; it is not
     * cleared after release.
     */
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()

        // The also block returns the found session, so the run branch builds a new player only
        // when no session with this id is registered yet.
        getSessions().firstOrNull { it.id == "Audio Player Service" }
            ?.also { mediaSession = it }
            ?: run {
                // custom codec selection, falling back to other decoders when one fails
                val renderersFactory = ExtendedRenderersFactory(this).also {
                    it.defaultFactory
                        .setMediaCodecSelector(CustomMediaCodecSelector())
                        .setEnableDecoderFallback(true)
                }
                val extractorsFactory = ExtendedExtractorFactory()
                // Progressive media items are parsed with the extended extractors instead of the
                // default set.
                val mediaSourceFactory = DefaultMediaSourceFactory(this, extractorsFactory)
                // Passing true to setAudioAttributes lets the player manage audio focus. Noisy
                // handling pauses playback when output switches away from headphones.
                val configuredMediaFactory = ExoPlayer.Builder(this, renderersFactory, mediaSourceFactory)
                    .setAudioAttributes(AudioAttributes.DEFAULT, true)
                    .setHandleAudioBecomingNoisy(true)
                    .setWakeMode(C.WAKE_MODE_NETWORK) // required to background serving
                    .build()
                    .also {
                        // configure shuffle setting on active session
                        MusicShuffler(it)
                    }
                // cache metadata bitmaps for MediaSession
                val bitmapLoader = CacheBitmapLoader(SimpleBitmapLoader())

                // This id must match the lookup string at the top of onCreate, or an existing
                // session will never be found for reuse.
                mediaSession = MediaSession.Builder(this, configuredMediaFactory)
                    .setId("Audio Player Service")
                    .setCallback(sessionCallback)
                    .setExtras(Bundle.EMPTY)
                    .setBitmapLoader(bitmapLoader)
                    .build()
                    .also { session ->
                        setMediaNotificationProvider(MusicNotificationProvider(applicationContext, session))
                        // Registering the session lets the service track it for its media
                        // notification and foreground state.
                        addSession(session)
                    }
            }
    }

    /**
     * Stop, release and destroy currently active session
     */
    override fun onDestroy() {
        // The player is released separately because releasing a MediaSession does not release its
        // player.
        mediaSession?.let {
            it.player.release()
            it.release()
            // free-up this service release listeners
            clearListener()
        }
        super.onDestroy()
    }

    /**
     * Every controller gets the same session; controllerInfo is not checked.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    /**
     * Removing the task only pauses a player that is playing. The session and service are left
     * running, and super is not called.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        mediaSession?.player?.also { player ->
            if (player.isPlaying) {
                player.pause()
            }
        }
    }
}
