package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileOperationType
import downloadapp.presentation.file.list.common.model.FileElement

/**
 * A type not listed here falls into `else`. It becomes UNKNOWN and adding one does not fail to
 * compile.
 */
object FileElementTaskTypeToDomain : (FileElement.Task.Type) -> FileOperationType {
    override fun invoke(type: FileElement.Task.Type): FileOperationType {
        return when (type) {
            FileElement.Task.Type.Copy -> FileOperationType.COPY
            FileElement.Task.Type.Delete -> FileOperationType.DELETE
            FileElement.Task.Type.Extract -> FileOperationType.EXTRACT
            FileElement.Task.Type.Move -> FileOperationType.MOVE
            FileElement.Task.Type.Rename -> FileOperationType.RENAME
            else -> FileOperationType.UNKNOWN
        }
    }
}
