/*
 * Upload progress and state for one file; @JvmOverloads lets Java callers leave out apiId.
 */
package downloadapp.domain.file.model

data class FileUpload @JvmOverloads constructor(
    val fileName: String,
    val fileSize: Long,
    val uploadedSize: Long,
    val state: State,
    val path: String,
    val apiId: Long? = null
) {

    /**
     * Built from path and fileName, so the same file gets the same id.
     */
    val id: Int = "$path/$fileName".hashCode()

    enum class State {
        READY,
        QUEUED,
        UPLOADING,
        DONE,
        CONFLICT,
        ERROR,
    }
}
