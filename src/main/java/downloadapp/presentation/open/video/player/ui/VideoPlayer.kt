/*
 * Builds an ExoPlayer with the extended renderers and extractors, and loads media into it. At
 * construction, the audio attributes are set with focus handling and main-role text tracks are
 * preferred. The player is then passed to onPlayerReady. setMedia applies the configuration and
 * time state through setMediaInitialization. It then builds the item with its sidecar subtitles in
 * the coroutine scope, seeks, prepares, and sets play-when-ready. release clears the base state
 * before releasing the player.
 */
package downloadapp.presentation.open.video.player.ui

import android.content.Context

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import common.data.connexion.mapper.SubtitleUriToMimeType

import downloadapp.presentation.ext.exoplayer.extractor.factory.CustomMediaCodecSelector
import downloadapp.presentation.ext.exoplayer.extractor.factory.ExtendedExtractorFactory
import downloadapp.presentation.ext.exoplayer.extractor.factory.ExtendedRenderersFactory
import downloadapp.presentation.ext.exoplayer.ui.PlayerBase
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.model.PlayerMedia
import downloadapp.presentation.open.common.media.model.PlayerTimeState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoPlayer(context: Context, private val scope: CoroutineScope) : PlayerBase() {
    override val player: ExoPlayer = ExoPlayer.Builder(context, createRenderer(context), createMediaSourceFactory(context)).build().apply {
        // The true argument asks the player to handle audio focus itself.
        setAudioAttributes(AudioAttributes.DEFAULT, true)
        trackSelectionParameters = trackSelectionParameters.buildUpon()
            .setPreferredTextRoleFlags(C.ROLE_FLAG_MAIN)
            .build()
        // This runs before the player property is assigned, so onPlayerReady receives the instance
        // as an argument and must not read player.
        onPlayerReady(context, this, scope)
    }

    override fun createMediaItem(media: PlayerMedia): MediaItem {
        // An extra URI becomes a subtitle only when SubtitleUriToMimeType returns a
        // value, which is used as its MIME type. Other extras are dropped.
        return media.extras.mapNotNull { uri ->
            SubtitleUriToMimeType(uri)?.let {
                MediaItem.SubtitleConfiguration.Builder(uri).run {
                    setMimeType(it)
                    // The forced flag and main role match the text-role preference set at
                    // construction, which makes these external tracks candidates for default
                    // selection.
                    setSelectionFlags(C.SELECTION_FLAG_FORCED)
                    setRoleFlags(C.ROLE_FLAG_MAIN)
                    setLabel("External Track")
                    build()
                }
            }
        }.let { subtitles ->
            MediaItem.Builder().run {
                setUri(media.uri)
                setSubtitleConfigurations(subtitles)
                build()
            }
        }
    }

    override fun release() {
        // The base state is released first, and the player is released last.
        super.release()
        player.release()
    }

    override fun setMedia(playerMedia: PlayerMedia, configuration: PlayerConfiguration?, state: PlayerTimeState?) {
        setMediaInitialization(configuration, state)

        scope.launch {
            // The start position is in milliseconds, and a null state starts playback from the
            // beginning.
            player.setMediaItem(createMediaItem(playerMedia), state?.time ?: 0)
            player.prepare()
            // Playback starts only when the configuration asks for it; a null configuration leaves
            // the player paused after prepare.
            player.playWhenReady = configuration?.playWhenReady ?: false
        }
    }

    private fun createMediaSourceFactory(context: Context): DefaultMediaSourceFactory {
        return DefaultMediaSourceFactory(context, ExtendedExtractorFactory())
    }

    /**
     * Renderers relying on [CustomMediaCodecSelector], with decoder fallback enabled.
     */
    private fun createRenderer(context: Context): ExtendedRenderersFactory {
        return ExtendedRenderersFactory(context).apply {
            defaultFactory.apply {
                setMediaCodecSelector(CustomMediaCodecSelector())
                setEnableDecoderFallback(true)
            }
        }
    }
}
