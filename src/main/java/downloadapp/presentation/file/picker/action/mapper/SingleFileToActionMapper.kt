/*
 * Chooses the actions for one file element. Folders get share, delete, copy, move and rename, and
 * every other element also gets save and open at the end.
 */
package downloadapp.presentation.file.picker.action.mapper

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.picker.action.model.FileAction

internal class SingleFileToActionMapper : (FileElement) -> List<ActionPickerItemUi> {
    override fun invoke(fileElement: FileElement): List<ActionPickerItemUi> {
        // Shared physical elements get ShowShare instead of Share. Non-physical elements always
        // get Share, because isShared is only read on Physical.
        val shareAction = when {
            fileElement is FileElement.Physical && fileElement.isShared -> FileAction.ShowShare
            else -> FileAction.Share
        }

        // The else branch covers physical files and any non-physical element.
        return when (fileElement) {
            is FileElement.Physical.Folder -> listOf(
                shareAction,
                FileAction.Delete,
                FileAction.Copy,
                FileAction.Move,
                FileAction.Rename,
            )
            else -> listOf(
                shareAction,
                FileAction.Delete,
                FileAction.Copy,
                FileAction.Move,
                FileAction.Rename,
                FileAction.Save,
                FileAction.Open,
            )
        }
    }
}
