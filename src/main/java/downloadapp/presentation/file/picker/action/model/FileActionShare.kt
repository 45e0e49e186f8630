package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * Entry for SHARE; it is distinct from ShowShare, which reports SHARED instead.
 */
@Parcelize
object `FileAction$Share` : ActionPickerItemUi(
    actionId = FileAction.Type.SHARE,
    iconRes = R.drawable.ic_share_2,
    nameStringRes = R.string.file_action_share,
    height = 56
)
