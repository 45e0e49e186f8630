package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * Singleton entry for RENAME; it holds no per-file state, only fixed resources.
 */
@Parcelize
object `FileAction$Rename` : ActionPickerItemUi(
    actionId = FileAction.Type.RENAME,
    iconRes = R.drawable.ic_rename,
    nameStringRes = R.string.file_action_rename,
    height = 56
)
