package downloadapp.presentation.file.list.dialog.extract.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class FileExtractDialogShowListener(
        private val dialog: AlertDialog,
        private val function: ExtractClickHandler
) : DialogInterface.OnShowListener {
    /**
     * Dialog buttons exist only once the dialog is shown, so the positive handler is swapped here
     * rather than at build time.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        // Replaces the default positive button handler so a click does not dismiss the dialog
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setOnClickListener(FileExtractDialogPositiveClickListener(dialog, function))
    }
}
