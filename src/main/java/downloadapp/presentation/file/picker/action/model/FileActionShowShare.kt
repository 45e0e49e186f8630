package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * Reports SHARED, not SHARE, and uses height 48 instead of the usual 56.
 */
@Parcelize
object `FileAction$ShowShare` : ActionPickerItemUi(
    actionId = FileAction.Type.SHARED,
    iconRes = R.drawable.ic_shared_tick,
    nameStringRes = R.string.file_action_shared,
    height = 48
)
