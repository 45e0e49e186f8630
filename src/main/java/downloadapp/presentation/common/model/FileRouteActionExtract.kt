package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.common.model.FileElement

/**
 * The constructor accepts a File, but archive is exposed as the wider FileElement.
 */
class `FileRoute$Action$Extract`(override val path: String, archive: FileElement.Physical.File?) : FileRoute {
    val archive: FileElement? = archive
}
