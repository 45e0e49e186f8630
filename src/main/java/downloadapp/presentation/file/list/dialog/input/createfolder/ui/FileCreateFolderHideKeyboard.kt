/*
 * Callable dialog handler that hides the keyboard through the holder's text field and ignores the
 * dialog it receives.
 */
package downloadapp.presentation.file.list.dialog.input.createfolder.ui

import android.content.DialogInterface
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard

class FileCreateFolderHideKeyboard(private val holder: FileCreateFolderDialogViewHolder) :
    (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        holder.dialogTextInput.hideKeyboard()
    }
}
