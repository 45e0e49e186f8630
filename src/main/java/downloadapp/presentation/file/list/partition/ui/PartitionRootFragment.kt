/*
 * Shows a partition header above the browser's file list, keeps the browser's starting path on the
 * chosen partition, and routes partition picking, mounting, setup and ejection through navigation.
 * All wiring happens in onViewStateRestored: view-model LiveData is turned into navigation actions
 * or a new browser root, and dialog results are read back under string keys and passed to the
 * partition view model. The browser's list state flows into the partition view model, and polling
 * starts once its request status reaches DONE.
 */
package downloadapp.presentation.file.list.partition.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import common.presentation.common.model.LongWrapper
import common.presentation.common.model.RequestStatus
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import downloadapp.presentation.file.common.mapper.EjectionFailedHandler
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.common.model.PartitionEjectChoices
import downloadapp.presentation.file.list.browser.model.UpperBound
import downloadapp.presentation.file.list.partition.mapper.PartitionMultiToPickerChoices
import downloadapp.presentation.file.list.partition.model.Route
import downloadapp.presentation.file.list.partition.viewmodel.PartitionViewModel
import downloadapp.presentation.file.picker.partition.model.PartitionPickerEvent
import downloadapp.presentation.file.picker.partition.model.PartitionPickerResult
import downloadapp.presentation.main.ui.BottomBarFragmentDirections
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.navigationResult
import fr.evlevel.presentation.FilesDirections

class PartitionRootFragment : Hilt_PartitionRootFragment() {

    /**
     * Reselecting the tab scrolls the file list back to its first position.
     */
    override fun onTabReclick() {
        fileListViewHolder.binding.fileListView.smoothScrollToPosition(0)
    }

    private val partitionViewModel: PartitionViewModel by viewModels()

    /**
     * Every observer here is bound to viewLifecycleOwner, so the wiring is dropped with the view
     * and built again the next time the view state is restored.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val partitionMenuViewHolder =
            PartitionRootHeaderViewHolder(requireView(), viewLifecycleOwner, partitionViewModel)
        fileListViewHolder.addHeaderAdapter(partitionMenuViewHolder.adapter)
        // The holder is created only for its side effects and is not stored; it receives the eject
        // status, a loading message and a mapper that turns ejection failures into snackbar
        // errors.
        BlockingActionLoadingViewHolder(
            containerView = requireView(),
            owner = viewLifecycleOwner,
            state = partitionViewModel.ejectStatus,
            loadingMessageRes = R.string.partition_ejecting,
            snackBarErrorMapper = EjectionFailedHandler(requireContext())
        )

        partitionViewModel.onAction.observe(viewLifecycleOwner, ::onPartitionAction)
        // The browser's list state feeds the partition view model, which can then emit routes and
        // partition changes observed here.
        browserViewModel.fileListState.observe(viewLifecycleOwner, partitionViewModel::onStateChanged)
        partitionViewModel.changePartition.observe(viewLifecycleOwner, ::onPartitionChange)
        // startPolling is called on each DONE emission, not just the first one.
        partitionViewModel.requestStatus.observe(viewLifecycleOwner) {
            if(it == RequestStatus.DONE) {
                partitionViewModel.startPolling(viewLifecycleOwner)
            }
        }
        dialogNavigationResult(browserViewModel.navControllerId, "x-key-partition-result").observe(
            viewLifecycleOwner
        ) { onPartitionPickerResult(it as PartitionPickerResult) }
        navigationResult("x-key-partition-action")?.observe(viewLifecycleOwner) { onPartitionPickerEvent(it as PartitionPickerEvent) }
        dialogNavigationResult(browserViewModel.navControllerId, "x-key-eject-choice-result").observe(viewLifecycleOwner) { onEjectChoice(it as PartitionEjectChoices) }
    }

    /**
     * Each route becomes a navigation direction. Any unhandled route shows a short snackbar naming
     * its class and yields null, so nothing navigates.
     */
    private fun onPartitionAction(state: Route) {
        val action = when (state) {
            is Route.ShowPartition -> FilesDirections.actionGlobalPartitionPicker(
                boxId = boxId,
                current = state.current,
                partitions = state.all.toTypedArray()
            )
            is Route.ConfirmEjectMulti -> {
                val ctx = requireContext()
                val partition = state.partition
                val choices = PartitionMultiToPickerChoices(ctx).invoke(partition)
                val pickerUi = PickerUi(
                    title = ctx.getString(R.string.partition_eject_title),
                    message = ctx.getString(R.string.partition_eject_message, partition.label, state.partitionCount),
                    choices = choices
                )
                FilesDirections.actionGlobalEjectMultiPicker(pickerUi)
            }
            is Route.ConfirmEject -> FilesDirections.actionGlobalPartitionEjectConfirm(
                resultKey = "x-key-eject-choice-result",
                partition = state.partition
            )
            else -> {
                Snackbar.make(
                    requireView(),
                    state::class.java.simpleName + " is not implemented yet",
                    Snackbar.LENGTH_SHORT
                ).show()
                null
            }
        }
        action?.let { navigateSafe(it) }
    }

    /**
     * A null partition passes a null path, and browsing stays bounded at the disk root.
     */
    private fun onPartitionChange(change: Partition?) {
        browserViewModel.setInitialPath(change?.path, UpperBound.DISK_ROOT)
    }

    /**
     * SELECT and EJECT do nothing when partitionId is null. MOUNT and CONFIGURE navigate on the
     * activity's nav_host_fragment controller instead of this fragment's own controller.
     */
    private fun onPartitionPickerResult(result: PartitionPickerResult) {
        when (result.action) {
            PartitionPickerResult.Type.CANCEL -> { /* no op */ }
            PartitionPickerResult.Type.SELECT -> {
                result.partitionId?.let { id ->
                    partitionViewModel.onPartitionSelected(id)
                }
            }
            PartitionPickerResult.Type.EJECT -> {
                result.partitionId?.let {
                    partitionViewModel.onAskEjectPartition(it)
                }
            }
            PartitionPickerResult.Type.MOUNT -> {
                requireActivity().findNavController(R.id.nav_host_fragment).navigateSafe(
                    BottomBarFragmentDirections.ActionMainToOnboardingPartitions(
                        boxId = boxId
                    )
                )
            }
            PartitionPickerResult.Type.CONFIGURE -> {
                requireActivity().findNavController(R.id.nav_host_fragment).navigateSafe(
                    BottomBarFragmentDirections.ActionMainToOnboardingDiskSetup(
                        boxId = boxId, partitionId = result.partitionId?.let { LongWrapper(it) }
                    )
                )
            }
        }
    }

    private fun onPartitionPickerEvent(result: PartitionPickerEvent) {
        // Only REFRESH events replace pickerPartitions; events of any other type are ignored.
        if (result.action === PartitionPickerEvent.Type.REFRESH) {
            result.partitions.let {
                partitionViewModel.pickerPartitions = it
            }
        }
    }

    /**
     * All ejects the whole disk by diskId, while Single ejects just one partition by partitionId.
     */
    private fun onEjectChoice(choice: PartitionEjectChoices) {
        when (choice) {
            is PartitionEjectChoices.All -> partitionViewModel.ejectDisk(diskId = choice.diskId)
            is PartitionEjectChoices.Single -> partitionViewModel.ejectPartition(partitionId = choice.partitionId)
        }
    }
}
