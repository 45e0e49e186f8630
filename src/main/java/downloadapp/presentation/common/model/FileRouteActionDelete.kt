package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.common.model.FileElement

/**
 * fileList may be empty, since nothing here requires at least one element.
 */
class `FileRoute$Action$Delete`(override val path: String, val fileList: Array<FileElement>) : FileRoute
