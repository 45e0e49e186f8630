/*
 * Reports a box's upload position among fileCount files and, when a file is in progress, its byte
 * progress.
 */
package downloadapp.domain.photosync.model

import common.domain.box.model.BoxModel

data class SyncProgress(
    val box: BoxModel,
    val currentFileIndex: Int,
    val fileCount: Int,
    val currentFile: CurrentFile?,
) {
    data class CurrentFile private constructor(
        val size: Long,
        val uploadedBytes: Long,
        val fileName: String,
    ) {
        /**
         * The public constructor takes fileName before uploadedBytes.
         */
        constructor(size: Long, fileName: String, uploadedBytes: Long) : this(size, uploadedBytes, fileName)
    }
}
