/*
 * Connects the onboarding partitions screen to PartitionsViewModel. Partition and validate clicks
 * go to the view model's handlers. The view model's partitions stream is passed to the base
 * class's onPartitions. The validate request's status drives the validate button. Both observers
 * are registered in init against the given lifecycle owner.
 */
package downloadapp.presentation.onboarding.partitions.mount.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.model.RequestStatus
import downloadapp.presentation.onboarding.common.ui.PartitionsViewHolderBase
import downloadapp.presentation.onboarding.partitions.mount.mapper.OnboardingPartitionsToUi
import downloadapp.presentation.onboarding.partitions.mount.model.OnboardingPartition
import downloadapp.presentation.onboarding.partitions.mount.viewmodel.PartitionsViewModel
import fr.evlevel.lib.ui.core.binding.requireContext

internal class PartitionsViewHolder(
    view: View,
    owner: LifecycleOwner,
    viewModel: PartitionsViewModel
) : PartitionsViewHolderBase<OnboardingPartition>(view) {

    override val uiMapper = OnboardingPartitionsToUi(context = requireContext())

    override val onPartitionClicked = viewModel::onPartitionClicked
    override val onValidateButtonClicked = viewModel::onValidateButtonClicked

    init {
        viewModel.apply {

            partitions.observe(owner, ::onPartitions)

            // The button shows loading and is disabled only while the status is LOADING, so the
            // user cannot validate again mid-request. Any other status turns the loading display
            // off and enables the button again.
            validateState.observe(owner) { requestStatus: RequestStatus ->
                val loading = requestStatus.state == RequestStatus.State.LOADING
                binding.onboardingPartitionsValidate.setLoading(loading)
                binding.onboardingPartitionsValidate.isEnabled = !loading
            }
        }
    }

}
