/*
 * Sorts a file into a kind, with each subclass carrying its MIME type; only IMAGE adds thumbnail
 * flags, and only IMAGE is a data class, so it alone compares by value.
 */
package downloadapp.domain.file.model

abstract class FileType(open val mimeType: String) {

    data class IMAGE(
        override val mimeType: String,
        val isThumbnailSupported: Boolean,
        val useFileAsThumbnail: Boolean
    ) : FileType(mimeType)

    class VIDEO(override val mimeType: String) : FileType(mimeType)

    class AUDIO(override val mimeType: String) : FileType(mimeType)

    class TEXT(override val mimeType: String) : FileType(mimeType)

    class HTML(override val mimeType: String) : FileType(mimeType)

    class PDF(override val mimeType: String) : FileType(mimeType)

    class TORRENT(override val mimeType: String) : FileType(mimeType)

    class ARCHIVE(override val mimeType: String) : FileType(mimeType)

    class ISO(override val mimeType: String) : FileType(mimeType)

    class SUBTITLE(override val mimeType: String) : FileType(mimeType)

    /**
     * Unlike the other subclasses it does not override mimeType, so reads return the base property
     * set through the constructor.
     */
    class UNKNOWN(mimeType: String) : FileType(mimeType)
}
