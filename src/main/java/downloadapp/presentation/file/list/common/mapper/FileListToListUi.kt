/*
 * Turns a FileList model into the rows the file list screen shows, plus its empty state. Elements
 * are grouped into folders and non-folders. Each group is converted by FileElementToUi, given
 * selection state by FileListItemStateDecorator and, in grid mode, followed by a separator. A
 * settings header goes in front whenever any row exists, and the empty state is chosen from the
 * path type.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileDisplaySettingsItem
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.model.FileListItem
import downloadapp.presentation.file.list.common.model.FileListUi
import downloadapp.presentation.file.list.common.model.FileType
import downloadapp.presentation.file.list.common.model.GridSectionnerItem
import downloadapp.presentation.file.list.common.model.PathType
import fr.evlevel.download.R

class FileListToListUi(
    private val displayMode : FileDisplay.Mode
) : Function1<FileList, FileListUi> {

    override fun invoke(filelist: FileList): FileListUi {
        // groupBy keeps keys in order of first appearance, so whichever kind comes first in files
        // leads. For example, [folder A, file B, folder C] gives A, C, then B. Rows are built with
        // the list's own display mode.
        val uiList: List<FileListItem> = filelist.files.groupBy { it.type is FileType.Folder }
            .flatMap { (_, files) ->
                files.map(FileElementToUi(filelist.display.mode))
                    .map(
                        FileListItemStateDecorator(filelist.state, filelist.idsWithState)
                    )
                    .let { items ->
                        when(displayMode) {
                            // A separator follows each group, the last one included, so the
                            // example gives A, C, separator, B, separator.
                            FileDisplay.Mode.GRID -> items + GridSectionnerItem
                            FileDisplay.Mode.LIST -> items
                        }
                    }
            }

        return FileListUi(
            items = listOfNotNull(
                if (uiList.isNotEmpty()) {
                    FileDisplaySettingsItem(
                        sort = FileListSortTypeToUi(filelist.display.sortType),
                        displayModeIcon = when (filelist.display.mode) {
                            // The icon shows the mode a tap would switch to, not the current mode.
                            FileDisplay.Mode.LIST -> R.drawable.ic_grid
                            FileDisplay.Mode.GRID -> R.drawable.ic_list
                        }
                    )
                } else null
            ) + uiList,
            emptyUi = when (filelist.pathType) {
                PathType.ROOT -> FileListUi.EmptyUi(
                    imageRes = R.drawable.img_folder_empty,
                    title = R.string.file_folder_empty_title,
                    description = null,
                    show = uiList.isEmpty()
                )
                PathType.DEFAULT -> FileListUi.EmptyUi(
                    imageRes = R.drawable.img_folder_empty,
                    title = R.string.file_folder_empty_title,
                    description = null,
                    show = uiList.isEmpty()
                )
                PathType.DISK_ROOT -> FileListUi.EmptyUi(
                    imageRes = R.drawable.img_storage_empty,
                    title = R.string.file_folder_empty_title_root,
                    description = R.string.file_folder_empty_desc_root,
                    show = uiList.isEmpty()
                )
                PathType.TV_RECORD -> FileListUi.EmptyUi(
                    imageRes = R.drawable.img_folder_empty,
                    title = R.string.file_folder_empty_title,
                    description = null,
                    show = uiList.isEmpty()
                )
                // Unlike the other path types, an invalid path shows its not-found state even when
                // rows exist.
                PathType.INVALID -> FileListUi.EmptyUi(
                    imageRes = R.drawable.img_folder_notfound,
                    title = R.string.file_invalid_path_title,
                    description = null,
                    show = true
                )
            },
        )
    }
}
