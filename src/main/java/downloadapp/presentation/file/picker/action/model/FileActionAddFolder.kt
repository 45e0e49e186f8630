package downloadapp.presentation.file.picker.action.model

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

@Parcelize
object `FileAction$AddFolder` : ActionPickerItemUi(
    actionId = FileAction.Type.ADD_FOLDER,
    iconRes = R.drawable.ic_add_folder,
    nameStringRes = R.string.file_action_add_folder,
    height = 56
)
