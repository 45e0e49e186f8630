/*
 * Turns a folder task into a plain file row whose info line is the task's state label. Folders
 * have no progress path, so every folder task, whatever its state, goes through TaskToStateUi.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.common.mapper.FileTypeToDescription
import downloadapp.presentation.file.common.mapper.FileTypeToUi
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileItem
import downloadapp.presentation.file.list.common.model.FileListItem

class TaskFolderToUi(
    displayMode: FileDisplay.Mode,
) : Function1<FileElement.Task.Folder, FileListItem> {

    /**
     * The type mapper is built without the display mode, so the icon does not depend on LIST or
     * GRID.
     */
    private val typeMapper = FileTypeToUi()
    private val descriptionMapper = FileTypeToDescription()
    /**
     * In LIST mode folders share the plain FILE layout. Only GRID has a separate folder cell.
     */
    private val viewType = when (displayMode) {
        FileDisplay.Mode.LIST -> FileListItem.ViewType.FILE
        FileDisplay.Mode.GRID -> FileListItem.ViewType.GRID_FOLDER
    }

    /**
     * The return type is narrowed to FileItem. Because of TaskToStateUi, only Queued and
     * InProgress states map; any other state throws IllegalArgumentException.
     */
    override fun invoke(
        taskFile: FileElement.Task.Folder,
    ): FileItem =
        with(taskFile) {
            FileItem(
                id = id,
                name = name,
                isEnabled = isEnabled,
                info = TaskToStateUi(task = this),
                icon = typeMapper(type),
                typeDescription = descriptionMapper(type),
                viewType = viewType,
            )
        }
}
