/*
 * Turns a button click into a call of the given function with the stored dialog, ignoring the
 * clicked view.
 */
package downloadapp.presentation.file.list.dialog.extract.ui

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog

internal class FileExtractDialogPositiveClickListener(
        private val dialog: AlertDialog,
        private val function: (Dialog) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        function.invoke(dialog)
    }
}
