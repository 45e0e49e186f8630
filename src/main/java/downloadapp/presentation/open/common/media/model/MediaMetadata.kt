/*
 * Holds track display metadata; artwork may be raw bytes, a Uri, or absent.
 */
package downloadapp.presentation.open.common.media.model

import android.net.Uri

data class MediaMetadata(
    val title: String,
    val artist: String?,
    val album: String?,
    val artworkData: List<Byte>?,
    val artworkUri: Uri?
)
