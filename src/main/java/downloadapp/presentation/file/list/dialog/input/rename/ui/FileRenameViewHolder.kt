/*
 * Builds the rename dialog and keeps its text field in step with the view model's current input.
 * The constructor starts observing currentInput, but dialogTextInput is assigned only in
 * getRenameDialog. That method must therefore run before a value reaches the observer, or reading
 * the lateinit field throws. Dismissing or cancelling the dialog hides the keyboard, and a show
 * listener attaches validation to the positive button.
 */
package downloadapp.presentation.file.list.dialog.input.rename.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import downloadapp.presentation.file.list.dialog.input.common.model.Input
import downloadapp.presentation.file.list.dialog.input.common.ui.FileDialogCancelListener
import downloadapp.presentation.file.list.dialog.input.common.ui.FileDialogDismissListener
import downloadapp.presentation.file.list.dialog.input.common.ui.FileDialogViewHolder
import downloadapp.presentation.file.list.dialog.input.common.viewmodel.FileInputDialogViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder

/**
 * File rename dialog view holder.
 */
class FileRenameViewHolder(
    val context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: FileInputDialogViewModel
) : FileDialogViewHolder(
    lifecycleOwner,
    viewModel
) {
    // Text input
    lateinit var dialogTextInput: TextInputLayout

    init {
        // Bind input
        viewModel.currentInput.observe(lifecycleOwner) { currentInput: Input ->
            updateCurrentText(currentInput)
        }
    }

    private fun updateCurrentText(input: Input) {
        // Check
        val editText = dialogTextInput.editText
        // If the field has no EditText, nothing happens. The text is also left alone when the
        // field already shows the input's value, so text typed by the user is not rewritten and
        // the cursor is not moved.
        if (editText != null && editText.text.toString() != input.text) {
            // Update
            editText.post {
                // Focus
                focus(dialogTextInput)

                // Set
                editText.setText(input.text)
                // Selection bounds come from the input: start 0 and end 4 select the first four
                // characters. Both must lie within the new text, or setSelection throws.
                editText.setSelection(input.selectionStart, input.selectionEnd)
            }
        }
    }

    /**
     * Builds the name dialog. Its positive button gets its validation once shown, and closing it
     * hides the keyboard.
     */
    fun getRenameDialog(): Dialog {
        // Inflated without a parent because setView places it in the dialog. Every later read of
        // dialogTextInput depends on this assignment.
        dialogTextInput = View.inflate(context, R.layout.dialog_text_input, null) as TextInputLayout
        dialogTextInput.editText?.setHint(R.string.file_action_dialog_rename_hint)
        val hideKeyboard = FileRenameHideKeyboardAction(this)
        // Both buttons are added with null listeners. The positive button only becomes available
        // from getButton once the dialog is shown, so the show listener wires it to validation
        // then.
        return CompatMaterialAlertDialogBuilder(context, R.style.Dialog)
            .setTitle(R.string.file_action_rename)
            .setView(dialogTextInput)
            .setOnDismissListener(FileDialogDismissListener(hideKeyboard))
            .setOnCancelListener(FileDialogCancelListener(hideKeyboard))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.file_action_rename, null)
            .create()
            .apply { setOnShowListener(FileRenameViewHolderShowListener(this@FileRenameViewHolder, this)) }
    }
}
