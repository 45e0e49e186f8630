/*
 * Outside input: a file as a Uri plus MIME type, a link, or a magnet link.
 */
package downloadapp.domain.download.model

import android.net.Uri

sealed class ExternalDownloadData {
    data class File(val uri: Uri, val mimeType: String) : ExternalDownloadData()

    data class Link(val url: String) : ExternalDownloadData()

    data class MagnetLink(val url: String) : ExternalDownloadData()
}
