package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation

/**
 * operation may be null, but fileList is still required.
 */
class `FileRoute$Action$Rename`(val operation: NameOperation.Rename?, override val path: String, val fileList: Array<FileElement>) : FileRoute
