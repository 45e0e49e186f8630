package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * Picker entry for MOVE; height 56 matches every entry except ShowShare and Delete.
 */
@Parcelize
object `FileAction$Move` : ActionPickerItemUi(
    actionId = FileAction.Type.MOVE,
    iconRes = R.drawable.ic_move,
    nameStringRes = R.string.file_action_move,
    height = 56
)
