package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.common.model.FileElement

/**
 * Array fields keep the caller's reference, so later changes stay visible here.
 */
class `FileRoute$Action$CreateFolder`(override val path: String, val fileList: Array<FileElement>) : FileRoute
