/*
 * Supplies the fixed actions for a multi-file selection: copy, move and delete, in that order,
 * with no share, rename, save or open.
 */
package downloadapp.presentation.file.picker.action.mapper

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi
import downloadapp.presentation.file.picker.action.model.FileAction

internal class MultiFileElementToActionMapper : () -> List<ActionPickerItemUi> {
    override fun invoke(): List<ActionPickerItemUi> {
        return listOf(
            FileAction.Copy,
            FileAction.Move,
            FileAction.Delete,
        )
    }
}
