/*
 * Represents a file on the device addressed by an Android Uri, with a display name and an optional
 * size and MIME type. It does not extend FileBase, and its equality compares all four properties,
 * including the Uri.
 */
package downloadapp.domain.file.model

import android.net.Uri

class LocalFile(
    val name: String,
    val size: Long?,
    val uri: Uri,
    val mimeType: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalFile) return false

        if (name != other.name) return false
        if (size != other.size) return false
        if (uri != other.uri) return false
        if (mimeType != other.mimeType) return false

        return true
    }

    /**
     * A null size or mimeType adds 0 to the hash, so an unknown size hashes the same as a size
     * whose own hash is 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + uri.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalFile(name=$name, size=$size, uri=$uri, mimeType=$mimeType)"
    }

}
