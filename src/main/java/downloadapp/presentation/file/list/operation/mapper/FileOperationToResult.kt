package downloadapp.presentation.file.list.operation.mapper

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
        // Names only; sourcePath goes into Destination.origin instead.
        val paths = operation.sourceFiles.map { it.name }
        val destination = Destination(
            origin = operation.sourcePath,
            destination = destinationPath
        )
        // Unlike the domain mapping, SelectPath here still carries the source names and origin
        // along with the chosen destination.
        return when (operation.type) {
            Type.Move -> FileOperationResult.Move(state, paths, destination)
            Type.Copy -> FileOperationResult.Copy(state, paths, destination)
            Type.Download,
            Type.WebSync -> FileOperationResult.SelectPath(state, paths, destination)
        }
    }
}
