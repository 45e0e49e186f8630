package downloadapp.data.files.mapper

import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.FileOperationTask
import downloadapp.domain.file.model.FileOperationType

import fr.evlevel.android.fbxosapi.api.entity.FileTask

internal object FileOperationTaskToDomain : (FileTask) -> FileOperationTask {
    /**
     * A null src becomes an empty list and a null dst leaves moveTo null.
     */
    override fun invoke(task: FileTask): FileOperationTask = FileOperationTask(
        id = task.id,
        // unique id built from the task id and its start time
        uid = run {
            "${task.id}-${task.startedTs}".hashCode()
        },
        from = task.src ?: emptyList(),
        moveTo = task.dst?.let {
            // The destination name is taken from the last part of the dst path.
            FileOperationTask.Destination(
                fullPath = it,
                destinationName = PathUtils.getName(it)
            )
        },
        fullPath = task.from,
        destinationFullPath = task.to,
        bytesTotal = task.currBytes,
        bytesDone = task.currBytesDone,
        type = when (task.type) {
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
