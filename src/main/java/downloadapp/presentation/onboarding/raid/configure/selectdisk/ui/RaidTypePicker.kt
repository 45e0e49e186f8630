/*
 * Bottom-sheet picker for the RAID type, built on the shared picker fragment. A help row navigates
 * through the raidTypePicker-to-raidType action, and choice rows are passed to the picker view
 * model. initView builds the adapter, gets the view binding and hands the list, button, lifecycle
 * owner and view model to RaidTypePickerViewHolder.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import androidx.navigation.ActionOnlyNavDirections
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.databinding.PickerBottomSheetDialogFragmentBinding
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem
import fr.evlevel.lib.ui.components.picker.ui.PickerBottomSheetDialogFragment
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

class RaidTypePicker : PickerBottomSheetDialogFragment() {

    override fun initView() {
        val adapter = RaidTypePickerAdapter(
            onItemClick = { _, it ->
                when (it) {
                    is RaidTypePickerHelpItem -> navigateSafe(
                        ActionOnlyNavDirections(
                            R.id.action_raidTypePicker_to_raidType
                        )
                    )
                    is PickerChoiceItem -> {
                        viewModel.onItemClicked(it)
                    }
                }
            }
        )
        // requireView throws if initView runs before the fragment's view exists.
        val view = requireView()
        // Reuse the binding cached on the view, or bind and cache it
        val binding = view.getTag(R.id.view_binding) as? PickerBottomSheetDialogFragmentBinding
            ?: PickerBottomSheetDialogFragmentBinding.bind(view).also {
                view.setTag(R.id.view_binding, it)
            }
        RaidTypePickerViewHolder(
            rv = binding.pickerList,
            primaryButton = binding.validation,
            viewLifecycleOwner = viewLifecycleOwner,
            pickerViewModel = viewModel,
            adapter = adapter
        )
    }
}
