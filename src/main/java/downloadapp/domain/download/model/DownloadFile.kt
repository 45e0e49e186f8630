/*
 * Describes one file inside a download, with its path, optional preview URL, type, sizes, status
 * and priority.
 */
package downloadapp.domain.download.model

import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.FileType

data class DownloadFile(
    val id: String,
    val name: String,
    val fullPath: String,
    val previewUrl: String?,
    val type: FileType,
    val data: Data,
    val status: Status,
    val priority: Priority
) {
    /**
     * Derived once from fullPath; left out of equals and copy.
     */
    val parent = PathUtils.getParent(fullPath)

    data class Data(val totalSize: Long, val downloadedSize: Long)

    enum class Status {
        DONE,
        OTHER
    }

    enum class Priority {
        NORMAL,
        IGNORED,
        OTHER
    }
}
