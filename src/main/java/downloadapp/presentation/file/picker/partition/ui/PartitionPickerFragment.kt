/*
 * Shows a bottom-sheet partition picker and passes its outcomes back to the caller through
 * navigation results. The view model emits events that either close the sheet or report a choice.
 * Closing choices go under args.resultKey and dismiss the sheet. Non-closing actions go under
 * args.actionKey and leave it open. Eject requests open a confirmation dialog, whose answer
 * returns here and is passed back to the view model.
 */
package downloadapp.presentation.file.picker.partition.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.common.model.PartitionEjectChoices
import downloadapp.presentation.file.picker.partition.model.PartitionPickerResult
import downloadapp.presentation.file.picker.partition.viewmodel.PartitionPickerViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.presentation.FilesDirections
import fr.evlevel.lib.ui.core.extension.ui.setMaxHeight

@AndroidEntryPoint
class PartitionPickerFragment : Hilt_PartitionPickerFragment() {

    private val viewModel: PartitionPickerViewModel by viewModels()

    private val args by navArgs<PartitionPickerFragmentArgs>()

    private lateinit var containerView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        containerView = layoutInflater.inflate(R.layout.partition_picker_bottom_sheet, container, false)
        return containerView
    }

    override fun onStart() {
        super.onStart()

        viewModel.setCurrentScreen(PartitionPickerFragment::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires the hosting dialog to be a BottomSheetDialog; any other dialog type
        // throws here.
        val behavior = (dialog as BottomSheetDialog).behavior

        // The holder is not stored; it is handed the sheet behavior, the view model and the view
        // lifecycle owner.
        PartitionPickerViewHolder(
            containerView = containerView,
            behavior = behavior,
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel
        )

        viewModel.onClose.observe(viewLifecycleOwner) {
            // dismiss() does not run onCancel, so it is called explicitly to publish the CANCEL
            // result before closing.
            dialog?.let { onCancel(it) }
            dismiss()
        }
        viewModel.onCloseAction.observe(viewLifecycleOwner) {
            setNavigationResult(args.resultKey, it)
            dismiss()
        }
        // Unlike onCloseAction, these results go under actionKey and the sheet stays open.
        viewModel.onAction.observe(viewLifecycleOwner) {
            setNavigationResult(args.actionKey, it)
        }
        viewModel.onAskEject.observe(viewLifecycleOwner) { partition ->
            val action = FilesDirections.actionGlobalPartitionEjectConfirm("result-confirm-eject", partition)
            findNavController().navigateSafe(action)
        }

        viewModel.pollPartitions(viewLifecycleOwner)

        dialogNavigationResult(R.id.partitionPicker, "result-confirm-eject")
            .observe(viewLifecycleOwner) {
                // Only a single-partition choice triggers an eject; any other choice is ignored.
                if (it is PartitionEjectChoices.Single) {
                    viewModel.eject(it.partitionId)
                }
            }

        this.setMaxHeight(0.9F)
    }

    /**
     * Runs on a user cancel of the dialog and from onClose, reporting a null partitionId with the
     * CANCEL type.
     */
    override fun onCancel(dialog: DialogInterface) {
        setNavigationResult(
            args.resultKey,
            PartitionPickerResult(
                partitionId = null,
                action = PartitionPickerResult.Type.CANCEL
            )
        )
    }
}
