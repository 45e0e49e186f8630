/*
 * Drives the partition picker bottom sheet. It fills a RecyclerView from the view model's
 * partition list, routes clicks on rows back to the view model and shows a Snackbar when an eject
 * fails. All the wiring happens in init, so the binding, adapter and observers are live as soon as
 * the holder is built. After the adapter applies each new list, a PeekHeightUpdater is posted so
 * that the sheet's peek height follows the list's height. The sheet is forced back to collapsed
 * whenever it expands, so that peek height is the size it shows.
 */
package downloadapp.presentation.file.picker.partition.ui

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.RequestStatus
import downloadapp.presentation.file.picker.partition.mapper.PartitionPickerListToItemsMapper
import downloadapp.presentation.file.picker.partition.model.PartitionPickerConfigureItem
import downloadapp.presentation.file.picker.partition.model.PartitionPickerList
import downloadapp.presentation.file.picker.partition.model.PartitionPickerListItem
import downloadapp.presentation.file.picker.partition.model.PartitionPickerPartitionItem
import downloadapp.presentation.file.picker.partition.model.PartitionPickerResult
import downloadapp.presentation.file.picker.partition.viewmodel.PartitionPickerViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.resources.getFormattedText
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.PartitionPickerBottomSheetBinding

class PartitionPickerViewHolder(
    override val containerView: View,
    internal val behavior: BottomSheetBehavior<FrameLayout>,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PartitionPickerViewModel,
) : LayoutContainer {

    internal val binding by viewBinding<PartitionPickerBottomSheetBinding>()

    /**
     * The clicked view's id picks the action. On a partition row, the eject and configure buttons
     * have their own actions, and any other click selects the partition.
     */
    private val partitionAdapter = PartitionPickerAdapter { view: View, item: PartitionPickerListItem ->
        fun onPartition(partition: PartitionPickerPartitionItem) {
            when (view.id) {
                R.id.partition_eject -> viewModel.onEject(partition.id)
                R.id.partition_configure -> viewModel.quitAction(partition.id, PartitionPickerResult.Type.CONFIGURE)
                else -> viewModel.onSelect(partition.id)
            }
        }

        // The configure row reacts only to its mount and configure ids, and passes no partition
        // id. Clicks on any other view in that row are ignored.
        fun onConfigure() {
            when (view.id) {
                R.id.partition_picker_mount -> viewModel.quitAction(null, PartitionPickerResult.Type.MOUNT)
                R.id.partition_picker_configure -> viewModel.quitAction(null, PartitionPickerResult.Type.CONFIGURE)
            }
        }

        if (item is PartitionPickerPartitionItem) {
            onPartition(item)
        } else if (item is PartitionPickerConfigureItem) {
            onConfigure()
        }
    }

    init {
        binding.partitionPickerTitle.setText(R.string.partition_picker_title)
        binding.partitionPickerClose.setOnClickListener {
            // Hiding the sheet is the only close path shown here. Collapsing is not enough,
            // because the callback below keeps the sheet at its peek height.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.partitionPickerList.apply {
            adapter = partitionAdapter
            addItemDecoration(
                DividerItemDecorationSpacing(
                    context,
                    intArrayOf(0, 2)
                ).apply {
                    setDrawable(requireNotNull(ContextCompat.getDrawable(context, R.drawable.list_divider)))
                }
            )
            // Change animations are turned off, so rows whose content changes are rebound in place
            // without the cross-fade.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        }

        // Both observers are tied to lifecycleOwner, so updates stop when that owner is no longer
        // active.
        viewModel.partitionPicker.observe(lifecycleOwner, ::onPartitions)
        viewModel.ejectStatus.observe(lifecycleOwner, ::onEjectStatus)

        behavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            // The sheet never stays expanded, it falls back to its peek height
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        })
    }
    private fun onPartitions(partitions: PartitionPickerList) {
        // A new mapper is built with the view's context on every emission. It turns the model list
        // into the adapter's rows.
        val mapper = PartitionPickerListToItemsMapper(containerView.context)
        val items = mapper(partitions)
        // The commit callback runs only after the diff has been applied. Posting the updater then
        // defers the height read until after the next layout, so the height reflects the new rows.
        partitionAdapter.submitList(items) {
            binding.partitionPickerList.post(PeekHeightUpdater(this))
        }
    }

    private fun onEjectStatus(status: RequestStatus) {
        // Only the ERROR state is reported, and loading or success states show nothing.
        if (status.state == RequestStatus.State.ERROR) {
            val context = containerView.context
            val message = context.getString(R.string.partition_eject_error_title).let {
                // An IS_BUSY error adds a busy explanation to the title through the error format
                // string. A null error or any other type shows the title alone.
                val detail = if (status.error?.type == CommonExceptionType.IS_BUSY) {
                    context.getString(R.string.partition_eject_error_desc_busy)
                } else {
                    null
                }
                if (detail != null) {
                    context.resources.getFormattedText(R.string.error_message_format, it, detail)
                } else {
                    it
                }
            }
            Snackbar.make(containerView, message.toString(), Snackbar.LENGTH_LONG).show()
        }
    }


}
