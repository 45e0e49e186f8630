/*
 * Turns a domain FileUpload into a whole percentage, or into null when no percentage can be given.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.model.FileUpload

internal object ProgressMapper : (FileUpload) -> Int? {
    override fun invoke(upload: FileUpload): Int? {
        return when (upload.state) {
            FileUpload.State.DONE -> 100
            FileUpload.State.UPLOADING -> {
                // A fileSize of 0 or less becomes null, which skips the division and makes the
                // result null.
                val fileSize = upload.fileSize.takeIf { it > 0L }
                // For 750 of 1000 bytes this gives 75. toInt truncates, so 999 of 1000 gives 99
                // rather than 100.
                fileSize?.let { ((upload.uploadedSize.toDouble() / it.toDouble()) * 100).toInt() }
            }
            else -> null
        }
    }
}
