/*
 * Builds the action picker for a selection of several files. The title holds the number of
 * selected files, and the icon is the one for the Unknown file type. The actions are the fixed
 * list from MultiFileElementToActionMapper. Each selected file's name becomes a target name.
 */
package downloadapp.presentation.file.picker.action.mapper

import android.content.Context
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import downloadapp.presentation.file.common.mapper.FileTypeToActionPickerIcon
import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.download.R

internal class MultiFileElementToFileActionMapper(
    private val context: Context,
) : (FileActions) -> ActionPickerUi {

    private val actionsMapper = MultiFileElementToActionMapper()

    private val iconMapper = FileTypeToActionPickerIcon(context = context)

    override fun invoke(fileActions: FileActions): ActionPickerUi {
        // The format argument is the size of fileActions.files, so an empty selection still
        // produces a title, with a count of zero.
        val actionPickerTitle = context.getString(
            R.string.file_action_picker_generic_name,
            fileActions.files.size,
        )
        val actionPickerIcon = iconMapper(FileType.Unknown)
        val actionPickerActions = actionsMapper()
        // One target name per selected file, in the order of fileActions.files.
        val actionPickerSubtitle = fileActions.files.map { it.name }

        return ActionPickerUi(
            icon = actionPickerIcon,
            name = actionPickerTitle,
            actions = actionPickerActions,
            targetNames = actionPickerSubtitle,
            titleMode = ActionPickerUi.TitleMode.WITH_ICON,
        )
    }
}
