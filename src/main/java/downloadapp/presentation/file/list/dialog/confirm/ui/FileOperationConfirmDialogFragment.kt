/*
 * Shows a confirmation dialog for a file operation and reports the user's answer back through a
 * navigation result. The title, message and button texts come from mapping the ConfirmOperation
 * held in the navigation arguments. The positive button, the negative button and cancelling the
 * dialog all go through onResult. onResult turns the answer into a CONTINUE or CANCEL choice,
 * pairs it with the same operation, publishes it under the caller's result key and dismisses the
 * dialog.
 */
package downloadapp.presentation.file.list.dialog.confirm.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.navigation.fragment.navArgs

import downloadapp.presentation.file.list.common.model.FileOperationConfirmResult
import downloadapp.presentation.file.list.dialog.confirm.mapper.FileOperationConfirmDialogMapper

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

internal class FileOperationConfirmDialogFragment : AppCompatDialogFragment() {
    private val args: FileOperationConfirmDialogFragmentArgs by navArgs()

    /**
     * Dismissing the dialog by back press or an outside tap counts as a refusal, so the caller
     * still receives a CANCEL result.
     */
    override fun onCancel(dialog: DialogInterface) {
        onResult(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val texts = FileOperationConfirmDialogMapper().invoke(args.confirmOperation)

        return CompatMaterialAlertDialogBuilder(context, R.style.Dialog_Destructive)
            .setTitle(texts.title.toString(context))
            .setMessage(texts.message.toString(context))
            .setNegativeButton(texts.cancelButton) { _, _ ->
                onResult(false)
            }
            .setPositiveButton(texts.okButton) { _, _ ->
                onResult(true)
            }
            .create()
    }

    /**
     * Echoing args.confirmOperation in the result lets the receiver tell which pending operation
     * this answer belongs to.
     */
    fun onResult(confirm: Boolean) {
        val choice = if (confirm) FileOperationConfirmResult.Choice.CONTINUE
        else FileOperationConfirmResult.Choice.CANCEL
        val result = FileOperationConfirmResult(choice, args.confirmOperation)

        // The result is published under args.resultKey, which the opening screen supplied, so that
        // screen decides which key it reads.
        setNavigationResult(args.resultKey, result)
        dismiss()
    }
}
