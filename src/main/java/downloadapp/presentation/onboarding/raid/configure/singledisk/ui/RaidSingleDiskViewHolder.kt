/*
 * Connects the single-disk RAID onboarding layout to RaidSingleDiskViewModel. On construction it
 * sets up the partition list and the validate button, then observes viewModel.disk for the owner's
 * lifecycle. Each emitted disk is mapped to a RaidSingleDiskUi, which fills the shared texts. The
 * mapped value then shows either the single-partition details or the multi-partition warning and
 * list. Because the binding is resolved from containerView, that view must be non-null when the
 * holder is built.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionListItem
import downloadapp.presentation.onboarding.common.ui.PartitionsAdapter
import downloadapp.presentation.onboarding.raid.configure.singledisk.mapper.RaidSingleDiskToUi
import downloadapp.presentation.onboarding.raid.configure.singledisk.model.RaidSingleDisk
import downloadapp.presentation.onboarding.raid.configure.singledisk.model.RaidSingleDiskUi
import downloadapp.presentation.onboarding.raid.configure.singledisk.viewmodel.RaidSingleDiskViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.OnboardingRaidSingleDiskFragmentBinding

internal class RaidSingleDiskViewHolder(
  override val containerView: View,
  owner: LifecycleOwner,
  viewModel: RaidSingleDiskViewModel,
) : LayoutContainer {
  /**
   * Every access goes through the delegate; after the first one it is a tag lookup.
   */
  private val binding: OnboardingRaidSingleDiskFragmentBinding by RaidSingleDiskViewBindingDelegate

  /**
   * Both click arguments are ignored, so the list only displays items.
   */
  private val partitionAdapter: PartitionsAdapter = PartitionsAdapter {
      _: View,
      _: OnboardingPartitionListItem,
    -> Unit
    // nothing to do on item click
  }

  init {
    with(binding) {
      raidSingleDiskPartitionList.addItemDecoration(
        DividerItemDecorationSpacing(
          raidSingleDiskPartitionList.context,
          intArrayOf(AbstractListItem.ViewType.SECTION_HEADER.ordinal)
        ).apply {
          // The !! throws if the divider drawable cannot be resolved.
          setDrawable(
            ContextCompat.getDrawable(raidSingleDiskPartitionList.context, R.drawable.list_divider)!!
          )
        }
      )
      raidSingleDiskPartitionList.adapter = partitionAdapter
      raidSingleDiskValidateButton.setOnClickListener {
        viewModel.onValidateButtonClicked()
      }
    }
    // Registered last, so any value delivered finds the adapter and the click listener already in
    // place.
    viewModel.disk.observe(owner, ::onRaidSingleDisk)
  }

  private fun onRaidSingleDisk(disk: RaidSingleDisk) {
    // A new mapper is created for each emission, using the container's context.
    val ui = RaidSingleDiskToUi(requireContext()).invoke(disk)
    with(binding) {
      raidSingleDiskTitle.setText(ui.title)
      raidSingleDiskDescription.setText(ui.description)
      raidSingleDiskValidateButton.setText(ui.button)

      // Both branches set both groups, so moving between the two states never leaves both groups
      // visible.
      when (ui) {
        is RaidSingleDiskUi.SinglePartition -> {
          raidSingleDiskMultiPartitionGroup.isGone = true
          raidSingleDiskSinglePartitionGroup.isVisible = true
          raidSingleDiskName.setText(ui.name)
          raidSingleDiskSize.textOrGone(ui.size?.toString(requireContext()))
          raidSingleDiskImage.setImageResource(ui.image)
        }
        is RaidSingleDiskUi.MultiPartitions -> {
          raidSingleDiskMultiPartitionGroup.isVisible = true
          raidSingleDiskSinglePartitionGroup.isGone = true
          raidSingleDiskPartitionsWarning.text = ui.warning.toString(requireContext())
          // The adapter's list is replaced with the mapped items.
          partitionAdapter.submitList(ui.items)
        }
      }
    }
  }
}
