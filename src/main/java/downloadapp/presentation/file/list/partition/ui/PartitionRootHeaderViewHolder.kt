/*
 * Keeps a one-row partition header in sync with a PartitionViewModel. New partition details
 * produce a freshly mapped row, while file list state changes only re-enable or disable the row
 * already shown. Both observers share isEnabled, so the latest selection state is applied to
 * whichever update arrives next. Row clicks are routed to view-model actions by the id of the
 * clicked view.
 */
package downloadapp.presentation.file.list.partition.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.partition.mapper.DiskPartitionItemMapper
import downloadapp.presentation.file.list.partition.model.DiskPartitionItem
import downloadapp.presentation.file.list.partition.viewmodel.PartitionViewModel
import fr.evlevel.download.R

class PartitionRootHeaderViewHolder(
    val containerView: View,
    owner: LifecycleOwner,
    viewModel: PartitionViewModel
) {

    // False while a selection is in progress, which disables the partition buttons
    var isEnabled: Boolean = true
    /**
     * The clicked item is ignored; the action depends only on which view was tapped.
     */
    val adapter = PartitionAdapter { view, _ ->
        when (view.id) {
            R.id.file_home_partition_name -> viewModel.onShowPartitions()
            R.id.file_home_partition_eject -> viewModel.onAskEjectPartition(null)
            R.id.file_home_partition_clean -> viewModel.cleanPartition()
        }
    }

    init {
        viewModel.partitionDetails.observe(owner) { partitionDetails ->
            adapter.submitList(listOf(
                DiskPartitionItemMapper(containerView.context).invoke(partitionDetails, isEnabled)
            ))
        }

        viewModel.fileListState.observe(owner) { state ->
            isEnabled = state != FileList.State.SELECTION
            // Before any details arrive the list is empty, so nothing is resubmitted.
            adapter.currentList.firstOrNull()?.also {
                adapter.submitList(listOf(
                    DiskPartitionItem(
                        it.name,
                        it.usageInPercent,
                        it.usageText,
                        it.showEject,
                        isEnabled,
                        it.viewType
                    )
                ))
            }
        }
    }
}
