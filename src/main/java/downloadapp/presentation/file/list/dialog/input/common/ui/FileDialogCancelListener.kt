/*
 * Adapts a Kotlin lambda to Android's cancel callback, passing the cancelled dialog straight to
 * block.
 */
package downloadapp.presentation.file.list.dialog.input.common.ui

import android.content.DialogInterface

class FileDialogCancelListener(
    val block: (DialogInterface) -> Unit
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        block(dialog)
    }
}
