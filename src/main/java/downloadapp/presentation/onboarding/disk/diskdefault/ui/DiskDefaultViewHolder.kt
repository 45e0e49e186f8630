/*
 * Binds the disk-default onboarding layout to DiskDefaultViewModel. Construction wires the cancel
 * and validate buttons to view-model callbacks and starts observing partitionState with the given
 * lifecycle owner. Each emitted state is mapped through PartitionMainStorageStateToUi, and the
 * result is copied into the title, name, size, image and button views.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.ui

import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.disk.diskdefault.mapper.PartitionMainStorageStateToUi
import downloadapp.presentation.onboarding.disk.diskdefault.model.PartitionMainStorageState
import downloadapp.presentation.onboarding.disk.diskdefault.viewmodel.DiskDefaultViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.OnboardingDiskDefaultFragmentBinding

internal class DiskDefaultViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: DiskDefaultViewModel
) : LayoutContainer {
    private val binding by viewBinding<OnboardingDiskDefaultFragmentBinding>()

    init {
        binding.diskDefaultCancelButton.setOnClickListener { viewModel.onCancelButtonClicked() }
        binding.diskDefaultValidateButton.setOnClickListener { viewModel.onValidateButtonClicked() }

        viewModel.partitionState.observe(owner, ::onPartition)
    }

    private fun onPartition(state: PartitionMainStorageState) {
        val ui = PartitionMainStorageStateToUi(state)
        binding.diskDefaultTitle.setText(ui.titleRes)
        binding.diskDefaultName.setText(ui.name)
        // The size is formatted with the view's context because the UI model holds it as an object
        // that needs a Context to become text.
        binding.diskDefaultSize.text = ui.size.toString(requireContext())
        binding.diskDefaultImage.setImageResource(ui.image)
        // Cancel is set to gone, taking no layout space, whenever showSkip is false, and is shown
        // again when a later state sets it true.
        binding.diskDefaultCancelButton.isGone = !ui.showSkip
        // The validate label comes from the state, so the same button can carry different text
        // depending on the partition state.
        binding.diskDefaultValidateButton.setText(ui.validateRes)
    }
}
