/*
 * Converts a domain file or folder into the physical entry shown in the file list, and gives null
 * for any other kind of FileBase. An entry is marked shared when its full path appears in the
 * given list of shared paths.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.File
import downloadapp.domain.file.model.FileBase
import downloadapp.domain.file.model.Folder
import downloadapp.presentation.file.common.mapper.FileTypeToPresentation
import downloadapp.presentation.file.list.common.model.FileElement

internal class FileBaseToFileElementMapper(val sharedPaths: List<String> = listOf()) : (FileBase) -> FileElement? {

    /**
     * The return type narrows the declared FileElement? to FileElement.Physical?, so direct
     * callers get the physical type.
     */
    override operator fun invoke(fileBase: FileBase): FileElement.Physical? {

        // A null full path never matches the list, so it counts as not shared, and with the
        // default empty list nothing is shared.
        val isShared = fileBase.fullPath in sharedPaths
        return when (fileBase) {
            is File -> FileElement.Physical.File(
                name = fileBase.name.orEmpty(),
                size = fileBase.size,
                type = FileTypeToPresentation().invoke(fileBase.type),
                mimeType = fileBase.type.mimeType,
                id = fileBase.id,
                lastChange = fileBase.modification,
                isEnabled = true,
                isShared = isShared,
            )
            is Folder -> FileElement.Physical.Folder(
                name = fileBase.name.orEmpty(),
                fullPath = fileBase.fullPath.orEmpty(),
                fileCount = fileBase.fileCount,
                id = fileBase.id,
                lastChange = fileBase.modification,
                isEnabled = true,
                isShared = isShared,
            )
            else -> null
        }
    }
}
