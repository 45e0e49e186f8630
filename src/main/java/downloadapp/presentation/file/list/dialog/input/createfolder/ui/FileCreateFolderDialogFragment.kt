/*
 * Shows a Material alert dialog that asks for a new folder name, using a FileInputDialogViewModel
 * set to the CreateFolder operation. onCreateDialog sets everything up once. A blocking loading
 * overlay on the parent fragment's view follows the view model's request status. A
 * FileCreateFolderDialogViewHolder receives the inflated text field and the shown dialog. When the
 * view model's quit event fires, the result is posted back under the caller's resultKey and the
 * dialog is dismissed, and any dismissal or cancel notifies the holder through the stored close
 * callback.
 */
package downloadapp.presentation.file.list.dialog.input.createfolder.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.google.android.material.textfield.TextInputLayout

import common.presentation.common.ui.BlockingActionLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import downloadapp.presentation.file.list.dialog.input.common.viewmodel.FileInputDialogViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

@AndroidEntryPoint
class FileCreateFolderDialogFragment : Hilt_FileCreateFolderDialogFragment() {

    private val args: FileCreateFolderDialogFragmentArgs by navArgs()
    private val viewModel: FileInputDialogViewModel by viewModels()
    /**
     * Null until onCreateDialog builds the dialog, so a dismiss or cancel that arrives before then
     * does not reach the holder.
     */
    private var closeCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel.setOperation(NameOperation.CreateFolder)
        // The overlay uses the parent fragment's view and lifecycle rather than the dialog's, so
        // the parent fragment must already have a created view or
        // requireParentFragment/requireView throw.
        BlockingActionLoadingViewHolder(
            requireParentFragment().requireView(),
            requireParentFragment().viewLifecycleOwner,
            viewModel.requestStatus
        )

        // The fragment itself is the lifecycle owner here because onCreateDialog runs before any
        // dialog view lifecycle exists.
        viewModel.quit.observe(this, this::onQuit)

        val holder = FileCreateFolderDialogViewHolder(requireContext(), this, viewModel)
        val context = holder.context
        val dialogTextInput = View.inflate(context, R.layout.dialog_text_input, null) as TextInputLayout
        dialogTextInput.editText?.setHint(R.string.file_action_dialog_create_hint)
        holder.dialogTextInput = dialogTextInput
        return CompatMaterialAlertDialogBuilder(context, R.style.Dialog_Destructive).apply {
            setTitle(R.string.file_action_dialog_create_title)
            setView(holder.dialogTextInput)

            // Dismissing and cancelling the dialog both notify the holder
            val createFolderDialogCallback = holder::onDialogClosed
            closeCallback = { createFolderDialogCallback() }
            setNegativeButton(R.string.cancel, null)
            // Both buttons get null listeners here, and the holder is handed the dialog in
            // onDialogShown once it is on screen.
            setPositiveButton(R.string.file_action_dialog_create_button, null)
        }.create().apply {
            setOnShowListener { holder.onDialogShown(this) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeCallback?.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeCallback?.invoke()
    }

    /**
     * Sets the navigation result before dismissing so that the caller can read it under resultKey.
     */
    private fun onQuit(result: FileOperationResult) {
        setNavigationResult(args.resultKey, result)
        dismiss()
    }

}
