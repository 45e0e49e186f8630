package downloadapp.presentation.file.picker.action.mapper

import android.content.Context
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import downloadapp.presentation.file.common.mapper.FileTypeToActionPickerIcon
import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.file.list.common.model.FileElement

internal class SingleFileElementToFileActionMapper(
    context: Context,
) : (FileElement.Physical, FileActions) -> ActionPickerUi {

    /**
     * Folders get an item count and files get a formatted size.
     */
    private val subtitleMapper = FileElementToActionSubtitle(context = context)

    private val iconMapper = FileTypeToActionPickerIcon(context = context)

    private val actionsMapper = SingleFileToActionMapper()

    /**
     * The icon, name, actions and subtitle come from fileElement, but target names come
     * from fileActions.files. Nothing here checks that they refer to the same file.
     */
    override fun invoke(fileElement: FileElement.Physical, fileActions: FileActions): ActionPickerUi {
        return ActionPickerUi(
            icon = iconMapper(fileElement.type),
            name = fileElement.name,
            actions = actionsMapper(fileElement),
            targetNames = fileActions.files.map { it.name },
            subtitle = subtitleMapper(fileElement),
            titleMode = ActionPickerUi.TitleMode.WITH_ICON,
        )
    }
}
