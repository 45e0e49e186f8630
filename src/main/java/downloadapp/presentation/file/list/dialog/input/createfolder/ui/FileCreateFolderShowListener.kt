/*
 * When the dialog is shown, this links the holder's text field to the dialog's positive button. It
 * passes holder.setTextValidation an action that runs executeOperation(false), then focuses the
 * field.
 */
package downloadapp.presentation.file.list.dialog.input.createfolder.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import downloadapp.presentation.file.list.dialog.input.common.ui.FileDialogViewHolder

class FileCreateFolderShowListener(
    private val holder: FileCreateFolderDialogViewHolder,
    private val dialog: AlertDialog
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val dialogTextInput = holder.dialogTextInput

        // AlertDialog creates its buttons only once it is shown, so the lookup happens here.
        val mButtonPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        holder.setTextValidation(dialogTextInput, mButtonPositive) {
            holder.viewModel.executeOperation(false)
        }

        FileDialogViewHolder.focus(holder.dialogTextInput)
    }
}
