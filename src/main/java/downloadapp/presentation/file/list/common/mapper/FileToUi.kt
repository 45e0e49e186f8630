/*
 * Turns a physical file into a list or grid row model: its size becomes the info text, its type
 * supplies an icon and a description, and a shared file gets an extra info icon. The display mode
 * is fixed when the mapper is built, so both the icon mapper and the row view type follow that one
 * mode.
 */
package downloadapp.presentation.file.list.common.mapper

import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.file.common.mapper.FileTypeToDescription
import downloadapp.presentation.file.common.mapper.FileTypeToUi
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileItem
import downloadapp.presentation.file.list.common.model.FileListItem
import fr.evlevel.download.R

class FileToUi(
    displayMode: FileDisplay.Mode,
) : (FileElement.Physical.File) -> FileItem {

    private val sizeMapper = SizeToUiMapper()
    private val typeMapper = FileTypeToUi(displayMode)
    private val descriptionMapper = FileTypeToDescription()

    /**
     * Computed once per instance, so switching between list and grid needs a new FileToUi built
     * with the other mode.
     */
    private val viewType =
        when (displayMode) {
            FileDisplay.Mode.LIST -> FileListItem.ViewType.FILE
            FileDisplay.Mode.GRID -> FileListItem.ViewType.GRID_FILE
        }

    override fun invoke(file: FileElement.Physical.File): FileItem {
        // Only shared files carry an info icon; for any other file infoIcon stays null.
        val shared = if (file.isShared) R.drawable.ic_shared else null
        val type = file.type
        return FileItem(
            name = file.name,
            info = sizeMapper(file.size),
            icon = typeMapper(type),
            typeDescription = descriptionMapper(type),
            id = file.id,
            isEnabled = file.isEnabled,
            infoIcon = shared,
            viewType = viewType
        )
    }
}
