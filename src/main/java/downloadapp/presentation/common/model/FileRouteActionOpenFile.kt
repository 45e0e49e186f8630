package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.common.model.FileElement

/**
 * file is nullable, so receivers must handle a route without one.
 */
class `FileRoute$Action$OpenFile`(override val path: String, val file: FileElement.Physical.File?) : FileRoute
