/*
 * Describes one TV recording by id, file name and a secure flag, and implements TvRecordInfo. Its
 * path is built once, at construction, by passing basePath and subPath to PathUtils.format. Only
 * the combined path is kept.
 */
package downloadapp.domain.file.model

import downloadapp.domain.file.mapper.PathUtils

class TvRecord(
    val id: Long,
    basePath: String,
    subPath: String,
    val filename: String,
    val secure: Boolean
) : TvRecordInfo {

    /**
     * basePath and subPath are not stored, so equals and hashCode see only the formatted result.
     * Records built from different splits compare equal whenever those splits format to the same
     * string.
     */
    override val path: String = PathUtils.format(basePath, subPath)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvRecord) return false

        if (id != other.id) return false
        if (path != other.path) return false
        if (filename != other.filename) return false
        if (secure != other.secure) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + (if (secure) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TvRecord(id=$id, path=$path, filename=$filename, secure=$secure)"
    }

}
