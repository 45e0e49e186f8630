package downloadapp.presentation.file.list.dialog.extract.ui

import android.content.DialogInterface

internal class FileExtractDialogDismissListener(private val holder: FileExtractDialogViewHolder) :
        DialogInterface.OnDismissListener {
    /**
     * Reports a cancel to the view model. The dialog fragment replaces this listener with its own,
     * so FileExtractDialogFragment.onCancel reports a back press or an outside tap instead.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        holder.viewModel.onCancel()
    }
}
