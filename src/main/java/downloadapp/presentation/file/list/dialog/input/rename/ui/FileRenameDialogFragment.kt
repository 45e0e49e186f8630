/*
 * Shows a file rename dialog driven by a shared input view model and asks for confirmation before
 * running the operation. onCreateDialog sets the operation from the navigation args, builds the
 * view holder and wires three observers. The quit observer returns the quit value to the caller
 * and dismisses. The confirmation observer opens the confirm dialog and hides this one. The
 * confirm result either runs the operation or shows this dialog again and resets it.
 */
package downloadapp.presentation.file.list.dialog.input.rename.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.dialog.input.common.viewmodel.FileInputDialogViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard

@AndroidEntryPoint
internal class FileRenameDialogFragment : Hilt_FileRenameDialogFragment() {

    private val args: FileRenameDialogFragmentArgs by navArgs()

    private val viewModel: FileInputDialogViewModel by viewModels()
    /**
     * Set in onCreateDialog and null before then, so onDismiss reaches it through a safe call.
     */
    private var holder: FileRenameViewHolder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Operation to perform
        viewModel.setOperation(args.operation)

        // Observe the ViewModel properties
        val holder = FileRenameViewHolder(context = requireContext(), lifecycleOwner = this, viewModel = viewModel)
            .also { this.holder = it }
        // The result is posted under args.resultKey before dismissing, so the caller receives it.
        viewModel.quit.observe(this) { quit ->
            this.setNavigationResult(key = args.resultKey, value = quit)
            this.dismiss()
        }
        viewModel.confirmation.observe(this) {
            findNavController().navigateSafe(
                FileRenameDialogFragmentDirections.actionToFileRenameConfirm(),
            )
            holder.dialogTextInput.hideKeyboard()
            // Hiding rather than dismissing keeps this dialog and its typed input, so it can be
            // shown again if confirmation is declined.
            dialog?.hide()
        }

        // Listen to the confirmation dialog
        val confirmation =
            this.dialogNavigationResult(destinationId = R.id.renameDialog, key = REQUEST_CONFIRM_KEY)
        confirmation.observe(this) { which ->
            when (which) {
                // Only the positive button runs the operation; negative, neutral or any other
                // value falls to the else branch.
                DialogInterface.BUTTON_POSITIVE -> viewModel.executeOperation(true)
                else -> {
                    // Otherwise show this dialog again and reset the view model
                    dialog?.show()
                    viewModel.reset()
                }
            }
        }

        return holder.getRenameDialog()
    }

    /**
     * The fragment installs its own dismiss listener over the dialog's, so the keyboard is hidden
     * here. A cancel is always followed by a dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        holder?.run { dialogTextInput.hideKeyboard() }
    }

    /**
     * The confirmation observer only receives results posted under this key for the renameDialog
     * destination.
     */
    private companion object {
        // Keys to catch Dialog result
        const val REQUEST_CONFIRM_KEY = "x-key-action-rename-confirm-result"
    }
}
