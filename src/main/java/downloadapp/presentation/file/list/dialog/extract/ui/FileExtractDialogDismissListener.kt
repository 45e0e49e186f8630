package downloadapp.presentation.file.list.dialog.extract.ui

import android.content.DialogInterface

internal class FileExtractDialogDismissListener(private val holder: FileExtractDialogViewHolder) :
        DialogInterface.OnDismissListener {
    /**
     * Every dismissal, however triggered, reports a cancel to the view model.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        holder.viewModel.onCancel()
    }
}
