/*
 * Handles the negative button by reporting a cancel to the holder's view model, ignoring the
 * dialog and which button.
 */
package downloadapp.presentation.file.list.dialog.extract.ui

import android.content.DialogInterface

internal class FileExtractDialogClickListener(private val holder: FileExtractDialogViewHolder) :
        DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        holder.viewModel.onCancel()
    }
}
