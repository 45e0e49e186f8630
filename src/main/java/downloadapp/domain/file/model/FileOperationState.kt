/*
 * Task states as singleton objects; only ERROR is a class, so each error instance carries its own
 * reason, defaulting to OTHER when none is given.
 */
package downloadapp.domain.file.model

/**
 *  - Mirrors the DSM's `OperationTask.State` (`SYNO.FileStation.CopyMove`) states
 */
sealed class FileOperationState {
    object INIT : FileOperationState()
    object QUEUED : FileOperationState()
    object IN_PROGRESS : FileOperationState()
    object PAUSED : FileOperationState()
    object DONE : FileOperationState()

    class ERROR(val reason: ErrorReason = ErrorReason.OTHER) : FileOperationState() {
        enum class ErrorReason { INVALID_PASSWORD, OTHER }
    }
}
