/*
 * Bundles file entries, operation tasks and a path type in one value; the nested File and Task
 * shadow the package's same-named types inside this class.
 */
package downloadapp.domain.file.model

/**
 * A object mirroring the DSM's `filelist_operation_available` method.
 */
data class FileListOperationAvailable(
    val files: Collection<File>,
    val tasks: Collection<Task>,
    val pathType: PathType
) {
    data class File(
        val id: Int,
        val name: String,
        val path: String,
        val shared: Boolean
    )

    data class Task(
        val id: Int,
        val sourceFileName: String,
        val path: String,
        val state: FileOperationState,
        val type: FileOperationType
    )
}
