package downloadapp.presentation.file.list.operation.mapper

import downloadapp.domain.file.mapper.PathUtils
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.model.FileOperationResult.Destination
import downloadapp.presentation.file.list.common.model.FileOperationResult.State
import downloadapp.presentation.file.list.common.model.FileOperationResult.WithDestination
import downloadapp.presentation.file.list.operation.model.FileOperation
import downloadapp.presentation.file.list.operation.model.FileOperation.Type

/**
 * Transforms UI model of a file operation into its corresponding FileOperationResult model.
 */
object FileOperationToResult : (FileOperation, State, String) -> WithDestination {

    override fun invoke(
        operation: FileOperation,
        state: State,
        destinationPath: String
    ): WithDestination {
        // Names only; the destination holds the chosen folder's path and name, as a task's does.
        val paths = operation.sourceFiles.map { it.name }
        val destination = Destination(
            path = destinationPath,
            newPath = PathUtils.getName(destinationPath)
        )
        // Unlike the domain mapping, SelectPath here still carries the source names along with
        // the chosen destination.
        return when (operation.type) {
            Type.MOVE -> FileOperationResult.Move(state, paths, destination)
            Type.COPY -> FileOperationResult.Copy(state, paths, destination)
            Type.SELECT_DOWNLOAD_PATH,
            Type.SELECT_PHOTOSYNC_PATH -> FileOperationResult.SelectPath(state, paths, destination)
        }
    }
}
