/*
 * Converts a task element of the file list into the domain task used to decide which operations
 * are available, tagging it with the directory path fixed at construction.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileListOperationAvailable
import downloadapp.presentation.file.list.common.model.FileElement

internal class FileListToOperationAvailableTask(
    private val currentPath: String,
) : (FileElement.Task) -> FileListOperationAvailable.Task {
    private val typeToDomainMapper = FileElementTaskTypeToDomain
    private val stateToDomainMapper = FileElementTaskStateToDomain

    override fun invoke(file: FileElement.Task): FileListOperationAvailable.Task {
        // State and type each go through their own mapper, the element name becomes
        // sourceFileName, and every call on one instance gets the same path.
        return FileListOperationAvailable.Task(
            id = file.id,
            sourceFileName = file.name,
            path = currentPath,
            state = stateToDomainMapper(file.state),
            type = typeToDomainMapper(file.taskType),
        )
    }

}
