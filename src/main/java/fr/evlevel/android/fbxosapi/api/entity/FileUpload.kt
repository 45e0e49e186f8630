/*
 * Immutable value tracking one upload: its byte counts, timing, target name and directory, and its
 * lifecycle status.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class FileUpload constructor(
    val id: Long,
    val size: Long,
    val uploaded: Long,
    val status: Status?,
    val lastUpdate: Long,
    val startDate: Long,
    val uploadName: String,
    val dirname: String
) {
    enum class Status {
        authorized, in_progress, done, failed, conflict, timeout, cancelled
    }
}
