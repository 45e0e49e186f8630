/*
 * Turns Media3 MediaMetadata into a PlayerEvent.OnMetadata by converting the text fields to
 * strings. The album artist is used only when the artist is missing, other absent fields stay
 * null, and the artwork bytes and uri pass through unchanged.
 */
package downloadapp.presentation.ext.exoplayer.mapper

import androidx.media3.common.MediaMetadata
import downloadapp.presentation.open.common.media.model.PlayerEvent

class MetadataMapper
    : @ParameterName("metadata") (MediaMetadata) -> PlayerEvent.OnMetadata {
    override fun invoke(metadata: MediaMetadata): PlayerEvent.OnMetadata {
        return with(metadata) {
            PlayerEvent.OnMetadata(
                title?.toString(),
                artist?.toString() ?: albumArtist?.toString(),
                albumTitle?.toString(),
                artworkData,
                artworkUri
            )
        }
    }
}
