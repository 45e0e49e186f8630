/*
 * Drives the RAID details screen from a RaidDetailsViewModel. Construction wires up the collapsing
 * header, the member list, and the stop and delete buttons, then observes two streams from the
 * view model for the given lifecycle owner. Each raidDetails emission is mapped to a display state
 * and redraws the header, the info rows, the buttons and the member list. Each askDelete emission
 * opens a destructive confirmation dialog, and only its positive button calls onConfirmDelete. The
 * button clicks only report to the view model, and the screen changes only when new state arrives.
 */
package downloadapp.presentation.raid.details.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.ui.CollapsingToolbarViewHolder
import downloadapp.presentation.raid.details.mapper.RaidDetailsToUi
import downloadapp.presentation.raid.details.model.RaidDetails
import downloadapp.presentation.raid.details.viewmodel.RaidDetailsViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.RaidDetailsFragmentBinding

class RaidDetailsViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: RaidDetailsViewModel
) : LayoutContainer {

    /**
     * Obtained through the viewBinding delegate for this LayoutContainer, so the init block below
     * reads it at once and containerView must already hold the inflated layout.
     */
    private val binding: RaidDetailsFragmentBinding by viewBinding()

    /**
     * A single adapter lives as long as the view holder, so each new state replaces the rows
     * through submitList instead of attaching a new adapter.
     */
    private val raidMembersAdapter = RaidDetailsMemberAdapter()

    init {
        // Collapses the header while the content scrolls
        val header = binding.raidDetailsHeader.root
        // The instance is not stored; it is created only to link the header to the main scroll
        // view and the member list.
        CollapsingToolbarViewHolder(
            header,
            binding.raidDetailsMainScroll,
            binding.raidDetailsContent.raidDetailsMemberList
        )

        binding.raidDetailsContent.raidDetailsMemberList.apply {
            adapter = raidMembersAdapter
            addItemDecoration(
                DividerItemDecorationSpacing(context, null).apply {
                    // The non-null assertion throws if the divider drawable cannot be loaded.
                    setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
                }
            )
        }

        binding.raidDetailsContent.raidDetailsStopButton.setOnClickListener { viewModel.onStopButtonClicked() }
        // Delete is not done here: the view model is expected to answer through askDelete, which
        // shows the confirmation dialog.
        binding.raidDetailsContent.raidDetailsDeleteButton.setOnClickListener { viewModel.onDeleteButtonClicked() }

        viewModel.raidDetails.observe(owner, ::onRaidDetails)
        viewModel.askDelete.observe(owner) {
            // A new dialog opens on every emission; the cancel button has no listener, so it only
            // dismisses.
            CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
                .setTitle(R.string.raid_delete_confirm_dialog_title)
                .setMessage(R.string.raid_delete_confirm_dialog_message)
                .setPositiveButton(R.string.raid_delete_confirm_dialog_delete_button) { _, _ ->
                    viewModel.onConfirmDelete()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    private fun onRaidDetails(raid: RaidDetails) {
        // A new mapper is created on every emission, turning the domain model into texts, colors
        // and flags ready for display.
        val regularState = RaidDetailsToUi().invoke(raid)

        binding.raidDetailsHeader.raidDetailsToolbar.title = regularState.name

        // RAID state
        binding.raidDetailsHeader.raidDetailsStatus.run {
            // The status badge takes both its background tint and its text color from the mapped
            // state, so the badge follows the RAID state without any logic here.
            backgroundTintList = ColorStateList.valueOf(
                this@RaidDetailsViewHolder.requireContext().resolveColor(regularState.state.backgroundColor)
            )

            setTextColor(this@RaidDetailsViewHolder.requireContext().resolveColor(regularState.state.textColor))

            setText(regularState.state.text)
        }

        // RAID type
        binding.raidDetailsContent.raidDetailsType.setValue(regularState.raidType)

        // Synchronisation state
        binding.raidDetailsContent.raidDetailsSyncState.run {
            setIcon(regularState.syncState.icon)

            // The sync text needs a context to resolve, so it becomes a string only at this point.
            setValue(regularState.syncState.text.toString(requireContext()))

            setValueColor(requireContext().resolveColor(regularState.syncState.textColor))
        }

        // RAID size
        binding.raidDetailsContent.raidDetailsSize.setValue(regularState.size.toString(requireContext()))

        // Actions buttons
        binding.raidDetailsContent.raidDetailsStopButton.run {
            setText(regularState.stopButton.text)

            setLoading(regularState.stopButton.isLoading)

            // The button is disabled while loading, so taps cannot repeat the stop request until a
            // new state clears the flag.
            isEnabled = !regularState.stopButton.isLoading
        }
        binding.raidDetailsContent.raidDetailsDeleteButton.run {
            // The mapper alone decides whether delete is allowed.
            isEnabled = regularState.isDeleteButtonEnabled
        }

        // Members
        raidMembersAdapter.submitList(regularState.members)
    }
}
