/*
 * Pairs a download ID with its target file; Status lists five download states.
 */
package common.domain.system.model

import java.io.File

data class FileDownload(
    val downloadId: Long,
    val file: File
) {
    enum class Status {
        PENDING,
        RUNNING,
        PAUSED,
        SUCCESSFUL,
        FAILED
    }
}
