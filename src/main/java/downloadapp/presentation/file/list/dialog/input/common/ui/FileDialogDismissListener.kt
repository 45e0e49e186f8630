/*
 * Adapts a Kotlin lambda to Android's dismiss callback, passing the dismissed dialog straight to
 * block.
 */
package downloadapp.presentation.file.list.dialog.input.common.ui

import android.content.DialogInterface

class FileDialogDismissListener(
    val block: (DialogInterface) -> Unit
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        block(dialog)
    }
}
