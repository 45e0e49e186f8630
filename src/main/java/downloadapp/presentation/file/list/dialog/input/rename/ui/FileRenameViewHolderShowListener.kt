/*
 * Once the dialog is shown, fetches the positive button, which exists only at that point. It
 * passes the button and the holder's text field to setTextValidation, with an action that runs
 * executeOperation(false).
 */
package downloadapp.presentation.file.list.dialog.input.rename.ui

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog

/**
 * File rename dialog show listener.
 */
class FileRenameViewHolderShowListener(
    private val holder: FileRenameViewHolder,
    private val dialog: AlertDialog
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Elements
        val dialogTextInput = holder.dialogTextInput
        val mButtonPositive: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        // Validation
        holder.setTextValidation(dialogTextInput, mButtonPositive, FileRenameExecuteAction(holder))
    }
}
