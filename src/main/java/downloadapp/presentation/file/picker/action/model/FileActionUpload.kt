package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * Singleton entry for UPLOAD, carrying only fixed resources and height 56.
 */
@Parcelize
object `FileAction$Upload` : ActionPickerItemUi(
    actionId = FileAction.Type.UPLOAD,
    iconRes = R.drawable.ic_upload,
    nameStringRes = R.string.file_action_upload,
    height = 56
)
