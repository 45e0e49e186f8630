package downloadapp.domain.file.model

data class FileTask(
    val path: String,
    val fileName: String,
    val taskId: Long,
    val operationType: FileOperationType,
    val state: FileOperationState,
    val fileSize: Long,
    val bytesDone: Long,
    val fileLocation: Location,
    val isFolder: Boolean,
    val fileCount: Int,
    val fileType: FileType?,
    val updateTime: Long,
) {

    /**
     * Taken from String.hashCode of path, so two paths can collide. Kept out of equals and copy.
     */
    val fileId = path.hashCode()

    /**
     * Side of the task this entry stands for: a file it reads, or the file it writes.
     */
    enum class Location { SOURCE, DESTINATION }
}
