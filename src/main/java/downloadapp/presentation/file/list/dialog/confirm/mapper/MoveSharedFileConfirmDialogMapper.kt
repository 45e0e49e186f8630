/*
 * Builds move-confirmation texts for a source list that contains shared files, choosing wording by
 * how many sources there are. A single source gets a title specific to folders or files, while any
 * other count, including zero, gets the generic many-files title and description. The ok button is
 * always the move action, and the cancel button keeps its default.
 */
package downloadapp.presentation.file.list.dialog.confirm.mapper

import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmDialogBuilderTexts
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class MoveSharedFileConfirmDialogMapper : (List<FileElement>) -> ConfirmDialogBuilderTexts {

    override fun invoke(files: List<FileElement>): ConfirmDialogBuilderTexts {
        // Exactly one element selects the single-item texts; the folder check uses that element's
        // type, not whether it is shared.
        return if (files.size == 1) {
            val sharedFile = files.first()
            ConfirmDialogBuilderTexts(
                title = ParametricStringUi(
                    ParametricStringUi.StringResource(
                        if (sharedFile is FileElement.Physical.Folder) fr.evlevel.download.R.string.file_move_shared_folder_title else fr.evlevel.download.R.string.file_move_shared_file_title
                    )
                ),
                message = ParametricStringUi(
                    ParametricStringUi.StringResource(
                        fr.evlevel.download.R.string.file_move_shared_desc,
                    ),
                ),
                okButton = fr.evlevel.download.R.string.file_action_move,
            )
        } else {
            ConfirmDialogBuilderTexts(
                title = ParametricStringUi(ParametricStringUi.StringResource(fr.evlevel.download.R.string.file_move_shared_many_title)),
                message = ParametricStringUi(ParametricStringUi.StringResource(fr.evlevel.download.R.string.file_move_shared_many_desc)),
                okButton = fr.evlevel.download.R.string.file_action_move,
            )
        }
    }
}
