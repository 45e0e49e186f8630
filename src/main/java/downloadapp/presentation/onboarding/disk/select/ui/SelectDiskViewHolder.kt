/*
 * Connects a partition list view to SelectDiskViewModel by supplying a mapper built from the
 * view's context and by routing validate clicks, and partition clicks by id, to the view model.
 */
package downloadapp.presentation.onboarding.disk.select.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.common.ui.PartitionsViewHolderBase
import downloadapp.presentation.onboarding.disk.select.mapper.DiskSelectionPartitionsToUi
import downloadapp.presentation.onboarding.disk.select.viewmodel.SelectDiskViewModel
import fr.evlevel.lib.ui.core.binding.requireContext

internal class SelectDiskViewHolder(
    view: View,
    owner: LifecycleOwner,
    viewModel: SelectDiskViewModel,
) : PartitionsViewHolderBase<DiskSelectionPartition>(view) {

    override val uiMapper = DiskSelectionPartitionsToUi(requireContext())
    override val onPartitionClicked: (Long) -> Unit = viewModel::onPartitionClicked
    override val onValidateButtonClicked: () -> Unit = viewModel::onValidateButtonClicked

    init {
        // Subscribing at construction ties partition updates to the owner's lifecycle.
        viewModel.partitions.observe(owner, ::onPartitions)
    }
}
