/*
 * Turns a file task that is not yet writing data into a plain file row that shows a state label
 * instead of a progress bar. The layout comes from the display mode.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.common.mapper.FileTypeToDescription
import downloadapp.presentation.file.common.mapper.FileTypeToUi
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileItem
import downloadapp.presentation.file.list.common.model.FileListItem

class TaskFileQueuedToUi(
    displayMode: FileDisplay.Mode,
) : Function1<FileElement.Task.File, FileItem> {
    /**
     * The plain FILE and GRID_FILE layouts are used because these rows have no progress bar.
     */
    private val viewType = when (displayMode) {
        FileDisplay.Mode.LIST -> FileListItem.ViewType.FILE
        FileDisplay.Mode.GRID -> FileListItem.ViewType.GRID_FILE
    }

    override fun invoke(task: FileElement.Task.File): FileItem =
        with(task) {
            // TaskToStateUi throws for any state other than Queued or InProgress. The type and
            // description mappers are built again on each call, and the type mapper gets no
            // display mode.
            FileItem(
                id = id,
                name = name,
                isEnabled = isEnabled,
                info = TaskToStateUi(task),
                icon = FileTypeToUi()(task.type),
                typeDescription = FileTypeToDescription()(task.type),
                viewType = viewType,
            )
        }
}
