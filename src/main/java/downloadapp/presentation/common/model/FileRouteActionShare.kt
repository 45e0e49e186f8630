package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.common.model.FileElement

/**
 * file is nullable and may be any FileElement, not only physical files.
 */
class `FileRoute$Action$Share`(override val path: String, val file: FileElement?) : FileRoute
