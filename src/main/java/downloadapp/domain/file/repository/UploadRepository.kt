/*
 * Declares suspending calls, each taking a key first, to start, list and cancel file uploads by
 * upload id.
 */
package downloadapp.domain.file.repository

import android.net.Uri
import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.file.model.ResumeStrategy

interface UploadRepository {
    /**
     * Uploads the content at uri to path under the given resumeStrategy and returns the resulting
     * FileUpload.
     */
    suspend fun uploadFile(
        key: String,
        uri: Uri,
        path: String,
        resumeStrategy: ResumeStrategy
    ): FileUpload

    suspend fun getUploads(key: String): List<FileUpload>

    suspend fun cancelUpload(key: String, uploadId: Int): Boolean
}
