package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

/**
 * Sets no height, unlike its siblings; the name, icon and icon background all use colorError.
 */
@Parcelize
object `FileAction$Delete` : ActionPickerItemUi(
    actionId = FileAction.Type.DELETE,
    iconRes = R.drawable.ic_delete,
    nameStringRes = R.string.file_action_delete,
    nameColorAttr = R.attr.colorError,
    iconColorAttr = R.attr.colorError,
    iconBackgroundColorAttr = R.attr.colorError
)
