/*
 * Derives a file task's list state from its operation state and, while it is running or paused,
 * from which side of the operation the file sits on.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileOperationState
import downloadapp.domain.file.model.FileTask
import downloadapp.presentation.file.list.common.model.FileElement

internal class FileTaskStatusMapper : (FileTask) -> FileElement.Task.State {
    override fun invoke(task: FileTask): FileElement.Task.State {
        val status = task.state
        return when {
            status == FileOperationState.QUEUED -> FileElement.Task.State.Queued
            // Paused and in-progress share one branch, with the paused flag passed on, so a paused
            // file at SOURCE gives Source(true).
            status == FileOperationState.IN_PROGRESS || status == FileOperationState.PAUSED -> {
                when (task.fileLocation) {
                    FileTask.Location.SOURCE -> FileElement.Task.State.InProgress.Source(status == FileOperationState.PAUSED)
                    FileTask.Location.DESTINATION -> FileElement.Task.State.InProgress.Destination(status == FileOperationState.PAUSED)
                }
            }
            // INIT, errors and any other state fall to Unknown.
            status == FileOperationState.DONE -> FileElement.Task.State.Done
            else -> FileElement.Task.State.Unknown
        }
    }

}
