/*
 * Hosts the extract dialog for args.file. It wires a blocking loading view holder to this fragment
 * and the view model, and lets FileExtractDialogViewHolder build the dialog. The view model's quit
 * event is the only route by which a result reaches the caller.
 */
package downloadapp.presentation.file.list.dialog.extract.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.dialog.common.ui.BlockingLoadingDialogViewHolder
import downloadapp.presentation.file.list.dialog.extract.viewmodel.FileExtractDialogViewModel
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

@AndroidEntryPoint
class FileExtractDialogFragment : Hilt_FileExtractDialogFragment() {

    private val args: FileExtractDialogFragmentArgs by navArgs()

    private val viewModel: FileExtractDialogViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The reference is not stored, so anything this holder sets up happens during
        // construction, before the dialog is created.
        BlockingLoadingDialogViewHolder(
            lifecycleOwner = this,
            dialogFragment = this,
            viewModel = viewModel,
        )

        // Each quit emission posts its value under the caller's key and then closes the dialog.
        // The result is set before dismiss().
        viewModel.quit.observe(this) { result ->
            setNavigationResult(args.resultKey, result)
            dismiss()
        }

        val viewHolder = FileExtractDialogViewHolder(
            context = requireContext(),
            viewModel = viewModel,
        )

        return viewHolder.createExtractDialog(args.file)
    }

    /**
     * The fragment installs its own dismiss listener over the dialog's, so a back press or an
     * outside tap reports a cancel here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The view model is told about the cancel after the default handling runs. Any result
        // still arrives only through quit.
        viewModel.onCancel()
    }
}
