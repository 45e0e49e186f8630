/*
 * Builds the domain FileOperationTask from a FileTask, copying ids, paths and byte progress,
 * deriving a destination name from dst, and getting the state from FileOperationStateToDomain.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.FileOperationTask
import downloadapp.domain.file.model.FileOperationType

import fr.evlevel.android.fbxosapi.api.entity.FileTask

/**
 * Holds no state, so one instance can map any number of tasks.
 */
internal class FileOperationTaskToDomain : (FileTask) -> FileOperationTask {
    /**
     * A null src becomes an empty list and a null dst leaves destination null.
     */
    override fun invoke(task: FileTask): FileOperationTask = FileOperationTask(
        id = task.id,
        // unique id built from the task id and its start time
        uniqueId = run {
            "${task.id}-${task.startedTs}".hashCode()
        },
        sourceFilePathList = task.src ?: emptyList(),
        destination = task.dst?.let {
            // The name comes from PathUtils applied to the same dst path, so path and name always
            // describe one target.
            FileOperationTask.Destination(
                path = it,
                name = PathUtils.getName(it)
            )
        },
        currentSourceFilePath = task.from,
        currentDestinationFilePath = task.to,
        currentFileSize = task.currBytes,
        currentBytesDone = task.currBytesDone,
        operationType = when (task.type) {
            // Five task types have a domain type; any other type becomes UNKNOWN.
            FileTask.Type.rm -> FileOperationType.DELETE
            FileTask.Type.cp -> FileOperationType.COPY
            FileTask.Type.mv -> FileOperationType.MOVE
            FileTask.Type.extract -> FileOperationType.EXTRACT
            FileTask.Type.rename -> FileOperationType.RENAME
            else -> FileOperationType.UNKNOWN
        },
        state = FileOperationStateToDomain(task)
    )
}
