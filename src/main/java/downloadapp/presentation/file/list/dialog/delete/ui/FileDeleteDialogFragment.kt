/*
 * Shows a destructive confirmation dialog for deleting one or more file elements and hands the
 * outcome back through navigation. onCreateDialog attaches a BlockingLoadingDialogViewHolder,
 * observes viewModel.quit, picks a single-file or many-file mapper for the title and message, and
 * rewires the positive button to call deleteFiles. When quit emits a FileOperationResult, onQuit
 * stores it under args.resultKey and dismisses. The negative button, the dialog's dismiss listener
 * and onCancel each call viewModel.onCancel.
 */
package downloadapp.presentation.file.list.dialog.delete.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.dialog.common.ui.BlockingLoadingDialogViewHolder
import downloadapp.presentation.file.list.dialog.delete.mapper.FileElementToUiMapper
import downloadapp.presentation.file.list.dialog.delete.mapper.ManyFileElementListToUiMapper
import downloadapp.presentation.file.list.dialog.delete.viewmodel.FileDeleteDialogViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

@AndroidEntryPoint
class FileDeleteDialogFragment : Hilt_FileDeleteDialogFragment() {

    private val args by navArgs<FileDeleteDialogFragmentArgs>()
    private val viewModel by viewModels<FileDeleteDialogViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        BlockingLoadingDialogViewHolder(this, this, viewModel)
        // Each FileOperationResult emitted by quit publishes the result and dismisses the dialog
        // through onQuit.
        viewModel.quit.observe(this, ::onQuit)
        val context = requireContext()
        val dialogViewHolder = FileDeleteDialogViewHolder(context, viewModel)

        val files = args.files.toList()
        // Exactly one file uses the single-file mapper; any other count, including zero, goes to
        // the list mapper, so three files are described by ManyFileElementListToUiMapper.
        val (titleInfo, contentInfo) = if (files.size == 1) {
            FileElementToUiMapper(context).invoke(files.first())
        } else {
            ManyFileElementListToUiMapper(context).invoke(files)
        }
        val dialog = CompatMaterialAlertDialogBuilder(context, R.style.Dialog_Destructive).apply {
            setTitle(titleInfo)
            setMessage(contentInfo)
            // The fragment installs its own dismiss listener over this one; a back press or an outside
            // tap reports a cancel through onCancel below.
            setOnDismissListener { dialogViewHolder.viewModel.onCancel() }
            setNegativeButton(R.string.cancel) { _, _ -> dialogViewHolder.viewModel.onCancel() }
            // A null listener still creates the button; its real click handler is attached once
            // the dialog is shown.
            setPositiveButton(R.string.file_delete_any_ok, null)
        }.create()
        // Replace the positive button's listener so a click starts the deletion without dismissing the dialog
        dialog.setOnShowListener {
            // getButton returns the button only after the dialog has been shown, which is why this
            // lookup sits inside the show listener.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                dialogViewHolder.viewModel.deleteFiles()
            }
        }

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancel()
    }

    /**
     * The result is stored under the caller-supplied key before dismissing, so whoever listens on
     * that key receives it.
     */
    private fun onQuit(result: FileOperationResult) {
        setNavigationResult(
            key = args.resultKey,
            value = result
        )
        dismiss()
    }
}
