package downloadapp.presentation.file.list.dialog.confirm.model

/**
 * Operation that a confirmation dialog is asked for.
 */
enum class ConfirmOperationType {
    MOVE,
    RENAME,
}
