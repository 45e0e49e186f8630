/*
 * Describes one file of a download task with its paths, type, received count, state, priority,
 * error and size; the error reuses the enum declared in DownloadTask.
 */
package fr.evlevel.android.fbxosapi.api.entity

class DownloadFile(
        val path: String?,
        val id: String?,
        val taskId: Long,
        val filepath: String?,
        val mimetype: String?,
        val name: String?,
        val rx: Long,
        val status: Status,
        val priority: Priority,
        val error: DownloadTask.Error,
        val size: Long,
        val previewUrl: String?
) {
    enum class Status {
        queued,
        error,
        done,
        downloading
    }

    enum class Priority {
        no_dl,
        low,
        normal,
        high
    }
}
