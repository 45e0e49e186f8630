/*
 * Hides the soft keyboard of the holder's text input. It ignores the dialog it is given, so both
 * the dismiss and cancel listeners can share it.
 */
package downloadapp.presentation.file.list.dialog.input.rename.ui

import android.content.DialogInterface
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard

/**
 * File rename hide keyboard action.
 */
class FileRenameHideKeyboardAction(private val holder: FileRenameViewHolder) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // Hide keyboard
        holder.dialogTextInput.hideKeyboard()
    }
}
