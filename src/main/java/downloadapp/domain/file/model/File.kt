package downloadapp.domain.file.model

/**
 * Represents a regular file.
 */
data class File(
    override val fullPath: String?,
    override val name: String?,
    override val size: Long,
    val modification: Long,
    val index: Int,
    val type: FileType
) : FileBase(fullPath, name, size)
