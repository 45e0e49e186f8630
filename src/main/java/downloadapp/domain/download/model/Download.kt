/*
 * Immutable snapshot of one transfer: file and destination, byte counts, rates, estimated end, and
 * its type, state and error as nested types.
 */
package downloadapp.domain.download.model

import downloadapp.domain.file.mapper.PathUtils

data class Download(
    val id: Long,
    val queuePosition: Int,
    val fileName: String,
    val destinationPath: String,
    val fileSize: Long,
    val uploadRatio: Float,
    val uploaded: Data,
    val downloaded: Data,
    val transferRate: Rate,
    val estimatedEndTime: Long?,
    val type: Type,
    val state: State,
    val error: Error
) {
    /**
     * Derived once from destinationPath at construction; being in the class body, it is left out
     * of equals, hashCode and copy.
     */
    val destinationName = PathUtils.getName(destinationPath)

    data class Data private constructor(val bytes: Long, val ratio: Float) {
        // Public argument order is ratio first: Data(0.5f, 1024L) yields bytes 1024 and ratio 0.5.
        constructor(ratio: Float, bytes: Long) : this(bytes, ratio)
    }

    data class Rate(val upload: Long, val download: Long)

    enum class State {
        STOPPED,
        QUEUED,
        STARTING,
        DOWNLOADING,
        STOPPING,
        ERROR,
        DONE,
        CHECKING,
        REPAIRING,
        EXTRACTING,
        SEEDING,
        RETRY,
        UNKNOWN
    }

    enum class Error {
        NONE,
        DISK_FULL,
        URL_REDIRECT,
        HTTP_4XX,
        HTTP_5XX,
        TIMEOUT,
        CONNECTION_REFUSED,
        UNKNOWN_HOST,
        UNKNOWN
    }

    enum class Type {
        BITTORENT,
        NZB,
        HTTP,
        FTP,
        UNKNOWN
    }
}
