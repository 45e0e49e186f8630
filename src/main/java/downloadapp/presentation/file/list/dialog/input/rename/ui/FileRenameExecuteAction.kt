package downloadapp.presentation.file.list.dialog.input.rename.ui

/**
 * File rename execute action.
 */
class FileRenameExecuteAction(private val holder: FileRenameViewHolder) : () -> Unit {
    /**
     * Runs the operation through the shared view model, passing false.
     */
    override fun invoke() {
        // Execute operation
        holder.viewModel.executeOperation(false)
    }
}
