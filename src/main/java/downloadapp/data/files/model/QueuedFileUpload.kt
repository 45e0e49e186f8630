/*
 * Ties a file upload to its box id, content URI and resume strategy.
 */
package downloadapp.data.files.model

import android.net.Uri

import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.file.model.ResumeStrategy

data class QueuedFileUpload(
    val boxId: String,
    val uri: Uri,
    val upload: FileUpload,
    val resumeStrategy: ResumeStrategy,
)
