/*
 * Shows the partition list in a RecyclerView and keeps it in step with the view model. The init
 * block attaches a StorageListAdapter, turns on change animations and adds a divider decoration,
 * then observes viewModel.partitionList. Each emitted collection of BrowserPartition is mapped to
 * list items by PartitionListToUi and submitted to the adapter. Tapping a PartitionItem row sends
 * its id back through viewModel.onStorageClick, which closes the loop from data to click.
 */
package downloadapp.presentation.file.list.operation.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.file.list.operation.mapper.PartitionListToUi
import downloadapp.presentation.file.list.operation.model.PartitionItem
import downloadapp.presentation.file.list.operation.model.BrowserPartition
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationStorageListViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.StorageListFragmentBinding

class FileOperationPartitionListViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    val viewModel: FileOperationStorageListViewModel
) : LayoutContainer {

    private val binding by viewBinding<StorageListFragmentBinding>()

    /**
     * The type check drops clicks on rows that are not PartitionItem, so only partition rows reach
     * the view model.
     */
    val fileAdapter = StorageListAdapter { _, item ->
        if (item is PartitionItem)
            viewModel.onStorageClick(item.id)
    }

    init {
        with(binding.storageListView) {
            adapter = fileAdapter
            setChangeAnimationsEnabled()
            addItemDecoration(
                DividerItemDecorationSpacing(context, intArrayOf(AbstractListItem.ViewType.SECTION_HEADER.ordinal)).apply {
                    // The !! throws at construction if the drawable cannot be loaded.
                    setDrawable(ContextCompat.getDrawable(context , R.drawable.list_divider)!!)
                }
            )
        }
        // Observation starts only after the adapter is attached, so the first emission goes into a
        // ready list. Updates stop with the owner's lifecycle.
        viewModel.partitionList.observe(owner, ::onStorageList)
    }

    private fun onStorageList(models: Collection<BrowserPartition>) {
        // A new mapper is built from the holder's context for each emission, and the whole list is
        // replaced on every update.
        val items = PartitionListToUi(requireContext())(models)
        fileAdapter.submitList(items)
    }
}
