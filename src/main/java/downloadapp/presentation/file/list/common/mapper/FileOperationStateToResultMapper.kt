/*
 * Reduces a domain operation state to the coarser result state the UI reports: INIT and
 * IN_PROGRESS both count as running, DONE as success, and every error or unmatched state as a
 * failure.
 */
package downloadapp.presentation.file.list.common.mapper

import common.presentation.common.model.CommonExceptionType
import downloadapp.domain.file.model.FileOperationState
import downloadapp.presentation.file.list.common.model.FileOperationResult

internal class FileOperationStateToResultMapper : (FileOperationState) -> FileOperationResult.State {

    override fun invoke(state: FileOperationState): FileOperationResult.State {
        // ERROR is tested by type because it carries a reason; the other states compare by
        // equality.
        return when {
            state == FileOperationState.QUEUED -> FileOperationResult.State.QUEUED
            state == FileOperationState.IN_PROGRESS || state == FileOperationState.INIT -> FileOperationResult.State.RUNNING
            state == FileOperationState.PAUSED -> FileOperationResult.State.PAUSED
            state == FileOperationState.DONE -> FileOperationResult.State.SUCCESS
            state is FileOperationState.ERROR -> {
                FileOperationResult.State.FAILED(
                    reason = when (state.reason) {
                        // A wrong password is reported as an authentication error, and any other
                        // reason as unknown.
                        FileOperationState.ERROR.ErrorReason.INVALID_PASSWORD -> CommonExceptionType.AUTHENTICATION_ERROR
                        FileOperationState.ERROR.ErrorReason.OTHER -> CommonExceptionType.UNKNOWN
                    }
                )
            }
            else -> FileOperationResult.State.FAILED()
        }
    }

}
