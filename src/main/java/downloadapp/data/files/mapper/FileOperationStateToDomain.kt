/*
 * Maps the state of a FileTask to a FileOperationState, reporting INIT while a non-failed task
 * still lacks the paths its type needs.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.model.FileOperationState

import fr.evlevel.android.fbxosapi.api.entity.FileTask

internal object FileOperationStateToDomain : (FileTask) -> FileOperationState {
    override fun invoke(task: FileTask): FileOperationState {
        // A failed task always counts as initialized, so its error is reported; rm needs a src,
        // and mv or cp need both src and dst.
        val isInitialized = when (task.state) {
            FileTask.State.failed -> true
            else -> when (task.type) {
                FileTask.Type.rm -> !task.src.isNullOrEmpty()
                FileTask.Type.mv, FileTask.Type.cp -> !task.dst.isNullOrEmpty() && !task.src.isNullOrEmpty()
                else -> true
            }
        }
        // Example: a running cp task with a src but a null dst gives INIT, not IN_PROGRESS.
        return if (!isInitialized) FileOperationState.INIT else when (task.state) {
            FileTask.State.queued -> FileOperationState.QUEUED
            FileTask.State.running -> FileOperationState.IN_PROGRESS
            FileTask.State.paused -> FileOperationState.PAUSED
            FileTask.State.done -> FileOperationState.DONE
            // The task error is converted by ErrorToDomain and carried inside ERROR.
            FileTask.State.failed -> FileOperationState.ERROR(ErrorToDomain(task.error))
        }
    }
}
