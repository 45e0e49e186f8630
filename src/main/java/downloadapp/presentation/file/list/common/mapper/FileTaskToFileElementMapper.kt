/*
 * Builds a list row for a file inside a task, taking name, size, progress, ids and time from the
 * task, a task type from the operation type, and a state from FileTaskStatusMapper. A file with no
 * type shows as FileType.Unknown.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileOperationType
import downloadapp.domain.file.model.FileTask
import downloadapp.presentation.file.common.mapper.FileTypeToPresentation
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileType

class FileTaskToFileElementMapper : (FileTask) -> FileElement.Task.File {

    /**
     * For example, a file at SOURCE in a MOVE gets isEnabled false, while the same file in a COPY
     * gets true.
     */
    override fun invoke(task: FileTask) = FileElement.Task.File(
        name = task.fileName,
        type = task.fileType?.let { FileTypeToPresentation()(it) } ?: FileType.Unknown,
        totalSize = task.fileSize,
        bytesDone = task.bytesDone,
        taskType = when (task.operationType) {
            // Only rename, move, copy, delete and extract have their own task type; select path
            // and any other operation become UNKNOWN.
            FileOperationType.RENAME -> FileElement.Task.Type.RENAME
            FileOperationType.MOVE -> FileElement.Task.Type.MOVE
            FileOperationType.COPY -> FileElement.Task.Type.COPY
            FileOperationType.DELETE -> FileElement.Task.Type.DELETE
            FileOperationType.EXTRACT -> FileElement.Task.Type.EXTRACT
            else -> FileElement.Task.Type.UNKNOWN
        },
        state = FileTaskStatusMapper()(task),
        taskId = task.taskId,
        id = task.fileId,
        // The source side of a move or extract is not the main element
        isEnabled = task.fileLocation != FileTask.Location.SOURCE || task.operationType !in listOf(
            FileOperationType.MOVE,
            FileOperationType.EXTRACT
        ),
        lastChange = task.updateTime,
    )

}
