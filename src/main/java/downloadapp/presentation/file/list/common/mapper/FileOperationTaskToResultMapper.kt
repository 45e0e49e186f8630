/*
 * Turns a file operation task into a typed result for the UI, choosing the result class from the
 * operation type. Source file names pass through unchanged, the state goes through
 * FileOperationStateToResultMapper, and the destination goes through FileOperationToDestination
 * for the types that have one.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileOperationTask
import downloadapp.domain.file.model.FileOperationType
import downloadapp.presentation.file.list.common.model.FileOperationResult

internal class FileOperationTaskToResultMapper : (FileOperationTask) -> FileOperationResult {

    /**
     * Neither helper holds any state, so one instance of each serves every call.
     */
    private val stateMapper = FileOperationStateToResultMapper()
    private val destinationMapper = FileOperationToDestination()

    override fun invoke(task: FileOperationTask): FileOperationResult {
        val sourceFiles = task.sourceFileNames
        val state = task.state

        return when (task.operationType) {
            FileOperationType.MOVE -> FileOperationResult.Move(
                sourceItemsNames = sourceFiles,
                state = stateMapper(state),
                destination = destinationMapper(task),
            )
            FileOperationType.COPY -> FileOperationResult.Copy(
                sourceItemsNames = sourceFiles,
                state = stateMapper(state),
                destination = destinationMapper(task),
            )
            // Delete results carry no destination, so the destination mapper is not called here.
            FileOperationType.DELETE -> FileOperationResult.Delete(
                sourceItemsNames = sourceFiles,
                state = stateMapper(state),
            )
            FileOperationType.EXTRACT -> FileOperationResult.Extract(
                sourceItemsNames = sourceFiles,
                state = stateMapper(state),
                destination = destinationMapper(task),
            )
            // Any other operation type, rename for instance, falls to Unknown with only names and
            // state.
            FileOperationType.SELECT_PATH -> FileOperationResult.SelectPath(
                sourceItemsNames = sourceFiles,
                state = stateMapper(state),
                destination = destinationMapper(task),
            )
            else -> FileOperationResult.Unknown(
                sourceItemsNames = sourceFiles,
                state = stateMapper(state)
            )
        }
    }
}
