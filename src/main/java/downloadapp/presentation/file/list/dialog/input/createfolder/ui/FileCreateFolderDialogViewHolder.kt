/*
 * Keeps the create-folder dialog's text field in step with the view model: each currentInput value
 * is copied into the field, and the show and close hooks attach name validation and hide the
 * keyboard. dialogTextInput must be assigned before the observer fires or either hook runs, or
 * reading it throws.
 */
package downloadapp.presentation.file.list.dialog.input.createfolder.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import downloadapp.presentation.file.list.dialog.input.common.model.Input
import downloadapp.presentation.file.list.dialog.input.common.ui.FileDialogViewHolder
import downloadapp.presentation.file.list.dialog.input.common.viewmodel.FileInputDialogViewModel
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard

class FileCreateFolderDialogViewHolder(
    val context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: FileInputDialogViewModel
) : FileDialogViewHolder(lifecycleOwner, viewModel) {
    /**
     * Left unset by the constructor; whoever builds the dialog view must assign it.
     */
    lateinit var dialogTextInput: TextInputLayout

    init {
        viewModel.currentInput.observe(lifecycleOwner, this::updateCurrentText)
    }

    private fun updateCurrentText(input: Input) {
        val editText = dialogTextInput.editText
        // Skips text the field already shows, so an echo of the user's own typing does not reset
        // the field.
        if (editText != null && editText.text.toString() != input.text) {
            editText.post {
                focus(dialogTextInput)
                editText.setText(input.text)
            }
        }
    }

    /**
     * Closing the dialog hides the keyboard.
     */
    fun onDialogClosed() {
        dialogTextInput.hideKeyboard()
    }

    /**
     * Once shown, the dialog's positive button gets the name validation.
     */
    fun onDialogShown(dialog: AlertDialog) {
        FileCreateFolderShowListener(this, dialog).onShow(dialog)
    }
}
