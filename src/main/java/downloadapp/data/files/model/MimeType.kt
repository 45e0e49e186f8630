/*
 * Sorts a MIME type string into a category by matching each entry's fragments against its start or
 * end.
 */
package downloadapp.data.files.model

enum class MimeType(vararg val types: String) {
    ARCHIVE("zip", "tar", "lzma", "xz", "rar", "compressed", "bzip", "cpio"),
    IMAGE("image/"),
    VIDEO("video/"),
    AUDIO("audio/"),
    SUBTITLE("subrip", "text/x-microdvd"),
    HTML("htm", "html"),
    PDF("pdf"),
    TORRENT("torrent"),
    TEXT("text/"),
    ISO("x-iso9660-image", "x-cd-image");

    /**
     * "text/html" returns true for both TEXT (prefix) and HTML (suffix), so a caller's check order
     * decides.
     */
    fun isType(type: String): Boolean = types.any { type.startsWith(it) || type.endsWith(it) }
}
