package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * Maps SAVE to the ic_download icon rather than one named after save.
 */
@Parcelize
object `FileAction$Save` : ActionPickerItemUi(
    actionId = FileAction.Type.SAVE,
    iconRes = R.drawable.ic_download,
    nameStringRes = R.string.file_action_save,
    height = 56
)
