/*
 * Connects the disk setup done layout to its view model. Taps on the validate button are forwarded
 * to the view model. Each partition the view model publishes is mapped to display values for the
 * disk name, size and image.
 */
package downloadapp.presentation.onboarding.disk.done.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.common.mapper.DiskConfirmToUi
import downloadapp.presentation.onboarding.disk.done.viewmodel.DiskSetupDoneViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.OnboardingDiskSetupDoneFragmentBinding

class DiskSetupDoneViewHolder(
    override val containerView: View,
    viewLifecycleOwner: LifecycleOwner,
    viewModel: DiskSetupDoneViewModel,
) : LayoutContainer {

    private val binding by viewBinding<OnboardingDiskSetupDoneFragmentBinding>()

    init {
        binding.doneValidateButton.setOnClickListener { viewModel.onValidateButtonClicked() }
        // Observing with the view lifecycle owner ends updates when the fragment's view is
        // destroyed.
        viewModel.partition.observe(viewLifecycleOwner, ::onPartition)
    }

    private fun onPartition(partitionUI: DiskSelectionPartition) {
        val diskConfirm = DiskConfirmToUi()(partitionUI)
        binding.doneDiskName.text = diskConfirm.name
        // Unlike the name, the size needs a Context to become text.
        binding.doneDiskSize.text = diskConfirm.size.toString(requireContext())
        binding.doneImage.setImageResource(diskConfirm.image)
    }
}
