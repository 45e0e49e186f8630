/*
 * Binds the RAID disk-selection screen to its view model. Taps on the RAID type row, the validate
 * button and partition rows are forwarded to the model, and the model's two LiveData streams drive
 * the view. Each raidSelectDisk emission rebuilds the partition list, the selected RAID type label
 * and a warning line whose icon and tint show whether the current selection meets the type's
 * constraint. canValidate separately toggles the validate button. All wiring runs in the
 * constructor, so the container view must already be inflated when the holder is created.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.common.mapper.PartitionsToItems
import downloadapp.presentation.common.mapper.RaidTypeToUi
import downloadapp.presentation.onboarding.common.mapper.PartitionTypeToDiskItemMapper
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionItem
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionListItem
import downloadapp.presentation.onboarding.common.ui.PartitionsAdapter
import downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper.DiskSelectionPartitionToUi
import downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper.WarningTextMapper
import downloadapp.presentation.onboarding.raid.configure.selectdisk.viewmodel.RaidSelectDiskViewModel
import downloadapp.presentation.onboarding.raid.configure.selectdisk.viewmodel.isConstraintValid
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.OnboardingRaidSelectDiskFragmentBinding

class RaidSelectDiskViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    model: RaidSelectDiskViewModel
) : LayoutContainer {

    private val binding by viewBinding<OnboardingRaidSelectDiskFragmentBinding>()
    /**
     * Only OnboardingPartitionItem rows forward a selection, by id; clicks on any other list item
     * type are ignored.
     */
    val partitionsAdapter = PartitionsAdapter(
        onAction = { _, item ->
            if (item is OnboardingPartitionItem) {
                model.onPartitionSelected(item.id)
            }
        }
    )

    init {
        binding.raidSelectType.setOnClickListener { model.onRaidTypeClick() }
        binding.raidSelectValidateButton.setOnClickListener { model.onValidateButtonClicked() }
        with(binding.raidSelectList) {
            setChangeAnimationsEnabled()
            // Section header rows are excluded from the divider, so dividers appear only between
            // partition rows.
            addItemDecoration(
                DividerItemDecorationSpacing(
                    context = context,
                    noDecorationViewTypes = intArrayOf(AbstractListItem.ViewType.SECTION_HEADER.ordinal),
                ).apply {
                    setDrawable(checkNotNull(ContextCompat.getDrawable(context, R.drawable.list_divider)))
                }
            )
            adapter = partitionsAdapter
        }
        // Every emission rebuilds the full item list and creates fresh mappers with the current
        // context, leaving the adapter to diff against the previous list.
        model.raidSelectDisk.observe(owner) {
            // The partitions are copied to a List, then mapped by PartitionsToItems using the
            // disk-selection and partition-type mappers.
            val items = PartitionsToItems(
                DiskSelectionPartitionToUi(
                    context = requireContext()
                ),
                PartitionTypeToDiskItemMapper(
                    context = requireContext()
                )
            )(it.candidate.partitions.toList())
            val text = RaidTypeToUi()(it.selectedRaidType)
            val warningText = WarningTextMapper(it.selectedRaidType.constraint)
            // The icon depends only on the constraint check, so a selection of zero disks can
            // still show the cross icon.
            val warningIcon = if (it.isConstraintValid()) {
                R.drawable.ic_correct
            } else {
                R.drawable.ic_cross
            }
            // Three cases: with no disks selected the warning uses the neutral heading colour even
            // if the constraint fails; otherwise it is OK or error colour. For example, 0 disks
            // with an invalid constraint gives a cross icon tinted colorOnHeading.
            val warningColor = if (it.selectedDiskCount == 0) {
                R.attr.colorOnHeading
            } else if (it.isConstraintValid()) {
                R.attr.colorOk
            } else {
                R.attr.colorError
            }
            binding.raidSelectTypeValue.setText(text)
            binding.raidSelectWarning.text = warningText.toString(requireContext())
            // The one resolved colour int is applied to both the text and the drawable tint, so
            // icon and text always match.
            requireContext().resolveColor(warningColor).apply {
                binding.raidSelectWarning.setTextColor(this)
                // Zeros leave the top, right and bottom drawables empty; only the start icon is
                // set.
                binding.raidSelectWarning.setCompoundDrawablesWithIntrinsicBounds(
                    warningIcon,
                    0,
                    0,
                    0
                )
                TextViewCompat.setCompoundDrawableTintList(
                    binding.raidSelectWarning,
                    ColorStateList.valueOf(this)
                )
            }
            // Unchecked cast: the mapper's output is assumed to contain only
            // OnboardingPartitionListItem elements.
            partitionsAdapter.submitList(items as List<OnboardingPartitionListItem>)
        }
        model.canValidate.observe(owner) {
            binding.raidSelectValidateButton.isEnabled = it
        }
    }
}
