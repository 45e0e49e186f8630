/*
 * Sends each file task to the row mapper for its state. Both mappers are built once with the same
 * display mode.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileListItem

class TaskFileToUi(
    displayMode: FileDisplay.Mode,
) : Function1<FileElement.Task.File, FileListItem> {

    private val taskProgressMapper: TaskFileProgressToUi = TaskFileProgressToUi(displayMode)
    private val queuedTaskMapper: TaskFileQueuedToUi = TaskFileQueuedToUi(displayMode)

    override fun invoke(
        taskFile: FileElement.Task.File,
    ): FileListItem =
        when (taskFile.state) {
            is FileElement.Task.State.InProgress.Destination -> taskProgressMapper(taskFile)
            // Only a task writing at its destination gets a progress row. Queued tasks and tasks
            // still reading from their source get a plain row. Any other state, such as Done,
            // throws IllegalStateException.
            FileElement.Task.State.Queued, is FileElement.Task.State.InProgress.Source -> queuedTaskMapper(taskFile)
            else -> error("Unexpected state ${taskFile.state}")
        }
}
