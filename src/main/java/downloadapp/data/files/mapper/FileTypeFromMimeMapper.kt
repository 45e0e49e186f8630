/*
 * Classifies a MIME string into a FileType by testing it against MimeType groups in a fixed order,
 * returning null when no group matches.
 */
package downloadapp.data.files.mapper

import downloadapp.data.files.model.MimeType
import downloadapp.domain.file.model.FileType

internal object FileTypeFromMimeMapper : (String) -> FileType? {
    /**
     * Image types listed here get true as the second argument of IMAGE; any other image type gets
     * false.
     */
    @JvmField
    val SUPPORTED_THUMBNAILS_TYPES = arrayOf("image/png", "image/jpeg")
    /**
     * Audio types in this list are not classified as AUDIO.
     */
    @JvmField
    val UNSUPPORTED_AUDIO_TYPES = arrayOf(
        "audio/x-ms-asx",
        "audio/x-mpegurl",
        "audio/x-iriver-pla",
        "audio/x-scpls",
    )
    override fun invoke(mime: String): FileType? {
        // The first matching branch wins, so moving a branch can change the result for a MIME
        // string that more than one group accepts.
        return when {
            MimeType.ARCHIVE.isType(mime) -> FileType.ARCHIVE(mime)
            MimeType.IMAGE.isType(mime) -> FileType.IMAGE(mime, SUPPORTED_THUMBNAILS_TYPES.contains(mime), false)
            MimeType.VIDEO.isType(mime) -> FileType.VIDEO(mime)
            // A listed audio type skips AUDIO and goes on to the later checks, giving null if none
            // of them accept it.
            MimeType.AUDIO.isType(mime) && !UNSUPPORTED_AUDIO_TYPES.contains(mime) -> FileType.AUDIO(mime)
            MimeType.SUBTITLE.isType(mime) -> FileType.SUBTITLE(mime)
            MimeType.PDF.isType(mime) -> FileType.PDF(mime)
            MimeType.HTML.isType(mime) -> FileType.HTML(mime)
            MimeType.TORRENT.isType(mime) -> FileType.TORRENT(mime)
            MimeType.TEXT.isType(mime) -> FileType.TEXT(mime)
            MimeType.ISO.isType(mime) -> FileType.ISO(mime)
            else -> null
        }
    }
}
