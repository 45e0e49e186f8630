/*
 * Identifies a download task by id, together with its file name and destination path.
 */
package downloadapp.presentation.download.common.model

data class DownloadTaskInfo(val id: Long, val fileName: String, val destinationPath: String)
