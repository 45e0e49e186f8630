package downloadapp.domain.file.model

data class FileTask(
    val path: String,
    val fileName: String,
    val taskId: Long,
    val operationType: FileOperationType,
    val state: FileOperationState,
    val fileSize: Long,
    val bytesDone: Long,
    val fileLocation: Int,
    val isFolder: Boolean,
    val fileCount: Int,
    val fileType: FileType?,
    val updateTime: Long,
) {

    /**
     * Taken from String.hashCode of path, so two paths can collide. Kept out of equals and copy.
     */
    val fileId = path.hashCode()
}
