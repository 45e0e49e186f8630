package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileOperationState
import downloadapp.presentation.file.list.common.model.FileElement

/**
 * InProgress is matched by type, so any progress value becomes IN_PROGRESS. Every state not listed
 * becomes ERROR with its default reason.
 */
object FileElementTaskStateToDomain : (FileElement.Task.State) -> FileOperationState {
    override fun invoke(state: FileElement.Task.State): FileOperationState {
        return when (state) {
            FileElement.Task.State.Done -> FileOperationState.DONE
            FileElement.Task.State.Queued -> FileOperationState.QUEUED
            is FileElement.Task.State.InProgress -> FileOperationState.IN_PROGRESS
            else -> FileOperationState.ERROR()
        }
    }
}
