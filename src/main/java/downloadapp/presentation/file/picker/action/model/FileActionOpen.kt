package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * Singleton picker entry for OPEN, with a fixed icon, label and height 56.
 */
@Parcelize
object `FileAction$Open` : ActionPickerItemUi(
    actionId = FileAction.Type.OPEN,
    iconRes = R.drawable.ic_open,
    nameStringRes = R.string.file_action_open,
    height = 56
)
