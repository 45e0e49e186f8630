/*
 * Connects the file operation panel to FileOperationViewModel. The cancel button forwards clicks
 * to cancelOperation and the validate button to onValidateButtonClicked. Each Destination the view
 * model emits is turned by DestinationToUi into three settings: whether validate is enabled, the
 * text resource it shows, and whether the bottom card is shown.
 */
package downloadapp.presentation.file.list.operation.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.file.list.operation.mapper.DestinationToUi
import downloadapp.presentation.file.list.operation.model.Destination
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.FileOperationFragmentBinding

class FileOperationViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: FileOperationViewModel,
) : LayoutContainer {

    private val binding by viewBinding<FileOperationFragmentBinding>()

    init {
        with(binding) {
            destinationPickerCancelButton.setOnClickListener {
                viewModel.cancelOperation()
            }
            destinationPickerValidateButton.setOnClickListener {
                viewModel.onValidateButtonClicked()
            }
        }
        viewModel.destination.observe(owner, ::onDestination)
    }

    private fun onDestination(destination: Destination) {
        // The UI decisions come only from the mapped value, so this method just copies its fields
        // into the views.
        val ui = DestinationToUi(destination)
        with(binding) {
            with(destinationPickerValidateButton) {
                isEnabled = ui.isValidateButtonEnabled
                setText(ui.validateButtonText)
            }
            // GONE, not INVISIBLE, so the hidden card takes no layout space.
            bottomCard.visibility = if (ui.isDisplayed) View.VISIBLE else View.GONE
        }
    }

}
