package downloadapp.domain.file.model

/**
 * An entry of a box folder listing: a [File], a [Folder] or a [Link].
 */
sealed class FileBase(
    open val fullPath: String?,
    open val name: String?,
    open val size: Long
) {

    /**
     * Hash of the full path, the same value as [FileUpload.id] and [FileTask.fileId] for that path.
     */
    val id: Int
        get() = fullPath.hashCode()
}
