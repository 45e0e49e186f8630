package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * Picker entry that reports COPY as its actionId, with height 56.
 */
@Parcelize
object `FileAction$Copy` : ActionPickerItemUi(
    actionId = FileAction.Type.COPY,
    iconRes = R.drawable.ic_copy,
    nameStringRes = R.string.file_action_copy,
    height = 56
)
