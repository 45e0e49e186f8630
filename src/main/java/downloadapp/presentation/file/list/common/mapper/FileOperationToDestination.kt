/*
 * Copies a task's optional destination into the UI destination model, or returns null when the
 * task has none.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileOperationTask
import downloadapp.presentation.file.list.common.model.FileOperationResult

internal class FileOperationToDestination : (FileOperationTask) -> FileOperationResult.Destination? {

    override fun invoke(task: FileOperationTask): FileOperationResult.Destination? {
        // The destination's name becomes newPath; its path is kept as is.
        return task.destination?.let {
            FileOperationResult.Destination(
                path = it.path,
                newPath = it.name,
            )
        }
    }

}
