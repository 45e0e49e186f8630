/*
 * Holds sizes and states for files, uploads and tasks; nested File and Task shadow same-named
 * package types, while Upload reuses FileUpload.State for its state.
 */
package downloadapp.domain.file.model

/**
 * A object mirroring the DSM's `filelist_refresh_check` method.
 */
data class FileListRefreshCheck(
    val files:   Collection<File>,
    val uploads: Collection<Upload>,
    val tasks:   Collection<Task>
)
{ // DTOs
    data class File(
        val size: Long,
        val id: Int
    )

    data class Upload(
        val id: Int,
        val size: Long,
        val state: FileUpload.State
    )

    data class Task(
        val id: Int,
        val size: Long,
        val state: FileOperationState
    )
}
