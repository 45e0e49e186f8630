/*
 * Builds the player's renderers by delegating to DefaultRenderersFactory with extension renderers
 * switched on. It then appends one extra TextRenderer whose decoders come from
 * ExtendedSubtitleDecoderFactory, so teletext subtitle samples have a renderer that can decode
 * them.
 */
package downloadapp.presentation.ext.exoplayer.extractor.factory

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener

@SuppressLint("UnsafeOptInUsageError")
class ExtendedRenderersFactory(context: Context) : RenderersFactory {

    /**
     * Created once per factory and reused by every createRenderers call.
     */
    val defaultFactory = DefaultRenderersFactory(context)

    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        // Set before delegating because the default factory reads this mode while it builds its
        // renderer list.
        defaultFactory.setExtensionRendererMode(EXTENSION_RENDERER_MODE_ON)

        // Runs on the event handler's looper, the same thread that the default renderers report
        // to.
        val textRenderer = TextRenderer(
            textRendererOutput,
            eventHandler.looper,
            ExtendedSubtitleDecoderFactory()
        )

        return defaultFactory.createRenderers(
            eventHandler, videoRendererEventListener,
            audioRendererEventListener, textRendererOutput, metadataRendererOutput
        ).toMutableList().apply {
            // Added after the default renderers, which already include the stock text renderer, so
            // the player ends up with two text renderers.
            add(textRenderer)
        }.toTypedArray()
    }
}
