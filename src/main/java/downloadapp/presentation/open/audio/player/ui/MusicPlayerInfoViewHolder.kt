/*
 * Shows the current track's title, artist, album and cover in the music player. It observes two
 * streams from the view model with the owner: configuration and metadata. Configuration only fades
 * these four views in or out, using the same controlsConfig.show flag that drives the controls.
 * Metadata fills in the texts and loads a cover bitmap, and uses a bundled image when no bitmap
 * comes back.
 */
package downloadapp.presentation.open.audio.player.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import downloadapp.presentation.open.audio.common.ui.MusicCoverLoader
import downloadapp.presentation.open.audio.player.viewmodel.MusicPlayerViewModel
import downloadapp.presentation.open.common.media.mapper.PlayerConfigurationToUiMapper
import downloadapp.presentation.open.common.media.model.MediaMetadata
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.ui.MediaViewVisibilityHandler
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.presentation.databinding.MusicPlayerInfoBinding
import fr.evlevel.download.R

/**
 * Music player info view holder.
 *
 * @property binding Music player info binding.
 */
internal class MusicPlayerInfoViewHolder(
    val binding: MusicPlayerInfoBinding,
    owner: LifecycleOwner,
    model: MusicPlayerViewModel
) : LayoutContainer, DefaultLifecycleObserver {

    override val containerView: View = binding.rootView

    val visibilityHandler = MediaViewVisibilityHandler()

    /**
     * The fallback drawable is only decoded the first time a cover fails to load, and the result
     * is then cached. The `!!` throws if the resource cannot be resolved.
     */
    private val defaultCoverBitmap by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.img_music)!!.toBitmap()
    }

    init {
        owner.lifecycle.addObserver(this)

        model.configuration.observe(owner, ::onConfiguration)
        model.metadata.observe(owner, ::onMetadata)
    }

    /**
     * Manage view given a new [configuration].
     */
    private fun onConfiguration(configuration: PlayerConfiguration) {
        val viewConfiguration = PlayerConfigurationToUiMapper(configuration)

        val controlsConfig = viewConfiguration.controlsConfig
        val visible = controlsConfig.show

        val fadedViewList = mutableListOf(
            binding.playerTitle,
            binding.playerArtist,
            binding.playerAlbum,
            binding.playerCover
        )
        // These views always fade, unlike the controls, which ignore the fade when
        // controlsConfig.immediate is set.
        visibilityHandler.fadeVisibility(fadedViewList, binding.rootView, visible)
    }

    /**
     * Manage views given [mediaMetadata].
     */
    private fun onMetadata(mediaMetadata: MediaMetadata) {
        binding.playerTitle.text = mediaMetadata.title
        binding.playerArtist.text = mediaMetadata.artist
        binding.playerAlbum.text = mediaMetadata.album

        // A new loader is created for each metadata event. It receives the embedded artwork bytes,
        // or null when there are none, plus the artwork URI. Its second callback argument is
        // ignored, and a null bitmap falls back to the default cover.
        MusicCoverLoader().loadArtworkBitmap(
            mediaMetadata.artworkData?.toByteArray(),
            mediaMetadata.artworkUri
        ) { bitmap, _ ->
            binding.playerCover.setImageBitmap(bitmap ?: defaultCoverBitmap)
        }
    }
}
