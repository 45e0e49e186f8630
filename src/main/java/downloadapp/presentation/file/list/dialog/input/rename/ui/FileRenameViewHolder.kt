package downloadapp.presentation.file.list.dialog.input.rename.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import downloadapp.presentation.file.list.dialog.input.common.model.Input
import downloadapp.presentation.file.list.dialog.input.common.ui.FileDialogViewHolder
import downloadapp.presentation.file.list.dialog.input.common.viewmodel.FileInputDialogViewModel

/**
 * File rename dialog view holder.
 */
class FileRenameViewHolder(
    val context: Context,
    lifecycleOwner: LifecycleOwner,
    val viewModel: FileInputDialogViewModel
) : FileDialogViewHolder(
    lifecycleOwner,
    viewModel
) {
    // Text input
    lateinit var dialogTextInput: TextInputLayout

    /**
     * dialogTextInput must be assigned before the first value is delivered to this observer.
     * Otherwise updateCurrentText throws UninitializedPropertyAccessException.
     */
    init {
        // Bind input
        viewModel.currentInput.observe(lifecycleOwner) { currentInput: Input ->
            updateCurrentText(currentInput)
        }
    }

    private fun updateCurrentText(input: Input) {
        // Check
        val editText = dialogTextInput.editText
        // Skipped when the field already shows this text, so an unchanged input does not reset the
        // text and move the cursor.
        if (editText != null && editText.text.toString() != input.text) {
            // Update
            editText.post {
                // Focus
                focus(dialogTextInput)

                // Set
                editText.setText(input.text)
                // Both selection indices must fall within input.text, or setSelection throws
                // IndexOutOfBoundsException.
                editText.setSelection(input.selectionStart, input.selectionEnd)
            }
        }
    }
}
