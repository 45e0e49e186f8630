/*
 * Maps a list task's operation type to the domain FileOperationType one for one.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileOperationType
import downloadapp.presentation.file.list.common.model.FileElement

object FileElementTaskTypeToDomain : (FileElement.Task.Type) -> FileOperationType {
    override fun invoke(type: FileElement.Task.Type): FileOperationType {
        // The else branch catches any task type not listed here, so such a type still compiles but
        // reaches the domain as UNKNOWN.
        return when (type) {
            FileElement.Task.Type.COPY -> FileOperationType.COPY
            FileElement.Task.Type.DELETE -> FileOperationType.DELETE
            FileElement.Task.Type.EXTRACT -> FileOperationType.EXTRACT
            FileElement.Task.Type.MOVE -> FileOperationType.MOVE
            FileElement.Task.Type.RENAME -> FileOperationType.RENAME
            else -> FileOperationType.UNKNOWN
        }
    }
}
