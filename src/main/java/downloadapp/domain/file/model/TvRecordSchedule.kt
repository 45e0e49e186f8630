/*
 * Describes a scheduled TV recording by id, file name, start time and duration, and implements
 * TvRecordInfo alongside TvRecord. As in TvRecord, basePath and subPath are joined once through
 * PathUtils.format into path and are not kept. Equality and hashing run over id, path, filename,
 * startTime and duration.
 */
package downloadapp.domain.file.model

import downloadapp.domain.file.mapper.PathUtils

class TvRecordSchedule(
    val id: Long,
    basePath: String,
    subPath: String,
    val filename: String,
    val startTime: Long,
    val duration: Long
) : TvRecordInfo {

    /**
     * This is computed in the constructor, so any exception thrown by PathUtils.format surfaces
     * when the object is built.
     */
    override val path: String = PathUtils.format(basePath, subPath)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvRecordSchedule) return false

        if (id != other.id) return false
        if (path != other.path) return false
        if (filename != other.filename) return false
        if (startTime != other.startTime) return false
        if (duration != other.duration) return false

        return true
    }

    /**
     * startTime and duration are Longs hashed with Long.hashCode, which XORs their high and low 32
     * bits before folding them in.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvRecordSchedule(id=$id, path=$path, filename=$filename" +
                ", startTime=$startTime, duration=$duration)"
    }

}
