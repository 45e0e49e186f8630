/*
 * Chooses confirmation dialog texts for a file operation from its type, its source path type and
 * whether any source is shared. Moves from TV_RECORD paths get their own texts. Other moves that
 * include shared files go to MoveSharedFileConfirmDialogMapper. Renames that include shared files
 * get shared-rename texts. Every other combination throws UnsupportedOperationException, so
 * callers should only ask for a dialog in these cases.
 */
package downloadapp.presentation.file.list.dialog.confirm.mapper

import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmDialogBuilderTexts
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperationType
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class FileOperationConfirmDialogMapper : (ConfirmOperation) -> ConfirmDialogBuilderTexts {

    override fun invoke(operation: ConfirmOperation): ConfirmDialogBuilderTexts {
        return when (operation.type) {
            ConfirmOperationType.MOVE -> {
                // The path type is checked before sharing, so a recording move gets this dialog
                // even when some sources are shared; with three files, the plural title is
                // resolved for quantity 3.
                if (operation.sourcePathType == PathType.TV_RECORD) {
                    ConfirmDialogBuilderTexts(
                        title = ParametricStringUi(
                            ParametricStringUi.QuantityResource(
                                fr.evlevel.download.R.plurals.file_move_confirm_dialog_rec_title,
                                operation.sourceFiles.size
                            )
                        ),
                        message = ParametricStringUi(
                            ParametricStringUi.StringResource(
                                fr.evlevel.download.R.string.file_move_confirm_dialog_rec_message,
                            )
                        ),
                        okButton = fr.evlevel.download.R.string.file_action_move,
                    )
                } else {
                    // Only the shared-file case is handled for ordinary moves; a move with no
                    // shared source reaches the throw below.
                    if (operation.hasSharedFiles()) {
                        MoveSharedFileConfirmDialogMapper().invoke(operation.sourceFiles)
                    } else {
                        throw UnsupportedOperationException()
                    }
                }
            }

            ConfirmOperationType.RENAME -> {
                if (operation.hasSharedFiles()) {
                    // Only the first source decides folder versus file wording, even if it is not
                    // the shared one; first() cannot fail here because hasSharedFiles being true
                    // implies at least one element.
                    val firstFile = operation.sourceFiles.first()
                    ConfirmDialogBuilderTexts(
                        title = ParametricStringUi(
                            ParametricStringUi.StringResource(
                                if (firstFile is FileElement.Physical.Folder) fr.evlevel.download.R.string.file_rename_shared_folder_title else fr.evlevel.download.R.string.file_rename_shared_file_title
                            )
                        ),
                        message = ParametricStringUi(ParametricStringUi.StringResource(fr.evlevel.download.R.string.file_rename_shared_desc)),
                        okButton = fr.evlevel.download.R.string.file_action_rename,
                    )
                } else {
                    throw UnsupportedOperationException()
                }
            }

            else -> {
                throw UnsupportedOperationException()
            }
        }
    }

}
