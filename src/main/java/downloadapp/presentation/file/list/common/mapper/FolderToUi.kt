/*
 * Turns a physical folder into a list or grid row model. Its info text is the item count, worded
 * differently for each display mode, and its icon, description and view type also follow that
 * mode, which is fixed when the mapper is built.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.common.mapper.FileTypeToDescription
import downloadapp.presentation.file.common.mapper.FileTypeToUi
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileItem
import downloadapp.presentation.file.list.common.model.FileListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class FolderToUi(
    private val displayMode: FileDisplay.Mode,
) : (FileElement.Physical.Folder) -> FileItem {

    private val typeMapper = FileTypeToUi(displayMode)
    private val descriptionMapper = FileTypeToDescription()
    /**
     * In list mode folders use the same FILE view type as files, so both get one row layout; only
     * grid mode uses a folder-specific cell.
     */
    private val viewType =
        when (displayMode) {
            FileDisplay.Mode.LIST -> FileListItem.ViewType.FILE
            FileDisplay.Mode.GRID -> FileListItem.ViewType.GRID_FOLDER
        }

    override fun invoke(folder: FileElement.Physical.Folder): FileItem {
        // The count goes in twice in list mode: once to pick the plural form and once as the
        // format argument. For example, 5 items picks the plural form for 5 and fills it with 5.
        val folderCountInfo = folder.fileCount.let { numberOfItems ->
            when (displayMode) {
                FileDisplay.Mode.LIST -> ParametricStringUi(
                    stringRes = ParametricStringUi.QuantityResource(R.plurals.file_folder_item_count, numberOfItems),
                    parameters = listOf(numberOfItems),
                )
                // Grid mode uses a single short string with no plural forms, still filled with the
                // count.
                FileDisplay.Mode.GRID -> ParametricStringUi(
                    stringRes = ParametricStringUi.StringResource(R.string.file_folder_item_count_short),
                    parameters = listOf(numberOfItems),
                )
            }
        }
        val shared = if (folder.isShared) R.drawable.ic_shared else null
        val type = folder.type
        return FileItem(
            name = folder.name,
            info = folderCountInfo,
            icon = typeMapper(type),
            typeDescription = descriptionMapper(type),
            id = folder.id,
            isEnabled = folder.isEnabled,
            infoIcon = shared,
            viewType = viewType
        )
    }
}
