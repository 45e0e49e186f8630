package downloadapp.domain.file.repository

import android.net.Uri
import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.file.model.ResumeStrategy
import java.io.Serializable

interface UploadRepository {
    suspend fun uploadFile(
        key: String,
        uri: Uri,
        path: String,
        resumeStrategy: ResumeStrategy
    ): FileUpload

    /**
     * Unlike the FileRepository listings, this result is never null.
     */
    suspend fun getUploads(key: String): Serializable

    /**
     * The cancel outcome is reported as a Boolean.
     */
    suspend fun cancelUpload(key: String, uploadId: Int): Boolean
}
