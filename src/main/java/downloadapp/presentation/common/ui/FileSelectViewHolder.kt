package downloadapp.presentation.common.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard
import fr.evlevel.presentation.databinding.FileSelectBinding

/**
 * View that handles a "Select file" input.
 *
 * Note: calls [hideKeyboard] whenever it needs to.
 *
 * @param binding a `file_select.xml` binding
 * @param actionListener listener that receives the [Action] when the user clicks a button
 */
class FileSelectViewHolder(val binding: FileSelectBinding,
                           actionListener: (Action) -> Unit) {

    init {
        binding.clearFile.setOnClickListener {
            actionListener(FileSelectViewHolder.Action.DELETE)
        }
        binding.selectFileButton.setOnClickListener {
            // Only SELECT hides the keyboard, before the listener runs; DELETE leaves it as it is.
            it.hideKeyboard()
            actionListener(FileSelectViewHolder.Action.SELECT)
        }
    }

    /**
     * Set the text to display in the view. If not null and not empty, the view will show the
     * selected text. If it is, it will show the "Select" button.
     *
     * @param text the text to display
     */
    fun setSelectedText(text: String?) {
        // Null and empty both mean no selection; the container and the select button are never
        // visible together.
        val showSelectedText = !text.isNullOrEmpty()
        // Set even when empty, so a previous selection is cleared.
        binding.selectedFile.setText(text)
        binding.selectedFileContainer.isVisible = showSelectedText
        binding.selectFileButton.isGone = showSelectedText
    }

    /**
     * Action that have been done by the user in the [FileSelectViewHolder]
     */
    enum class Action {
        /**
         * The user wants to select a file
         */
        SELECT,

        /**
         * The user wants to delete the selected file
         */
        DELETE,
    }
}
