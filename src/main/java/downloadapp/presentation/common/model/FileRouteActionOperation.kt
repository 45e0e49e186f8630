package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.operation.model.FileOperation

class `FileRoute$Action$Operation`(val fileOperation: FileOperation) : FileRoute {
    /**
     * Read once at construction, so later sourcePath changes are not reflected.
     */
    override val path: String = fileOperation.sourcePath
}
