/*
 * Shows the debug screen's settings list and runs the dialogs the view model asks for. The view
 * model publishes two streams: debug, a list of items that is mapped into UI rows and shown in the
 * list, and action, a request for a date picker, a confirm-clear dialog or a mock box form. When
 * the user taps a row or confirms a dialog, the choice is sent back to the view model. Both
 * streams are observed from construction until the owner's lifecycle ends.
 */
package downloadapp.presentation.more.debug.ui

import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.datepicker.MaterialDatePicker

import common.presentation.debug.model.DebugListItem
import common.presentation.debug.model.DebugListSection
import common.presentation.debug.ui.DebugAdapter

import downloadapp.presentation.more.debug.mapper.DebugItemToUiMapper
import downloadapp.presentation.more.debug.model.Debug
import downloadapp.presentation.more.debug.viewmodel.DebugViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.ui.requireActivity
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.DebugCreateMockboxDialogBinding
import fr.evlevel.presentation.databinding.DebugFragmentBinding

class DebugViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    private val viewModel: DebugViewModel
) : LayoutContainer {

    private val binding: DebugFragmentBinding by viewBinding()

    /**
     * Only DebugListItem rows whose request is UPDATE or ACTION reach the view model, keyed by
     * their customIndex. Section rows and any other request kind are ignored on click.
     */
    val adapter: DebugAdapter = DebugAdapter { _, item ->
        when (item) {
            is DebugListItem -> when (item.request) {
                DebugListItem.Request.UPDATE -> viewModel.onItemValueSelected(item.customIndex, requireContext(), item.value)
                DebugListItem.Request.ACTION -> viewModel.onActionSelected(item.customIndex)
                else -> Unit
            }
            is DebugListSection -> Unit
        }
    }

    init {
        // The adapter property is declared above this block, so it is already built when the list
        // is attached here.
        with (binding.debugItemList) {
            adapter = this@DebugViewHolder.adapter
            addItemDecoration(
                DividerItemDecorationSpacing(
                    context,
                    intArrayOf(AbstractListItem.ViewType.SECTION_HEADER.ordinal)
                ).apply {
                    // The !! throws at construction if the list_divider drawable cannot be
                    // resolved.
                    setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
                }
            )
        }

        // Observers are registered after the list is set up, so the first emitted item list goes
        // straight into the attached adapter.
        viewModel.debug.observe(owner, ::onDebug)
        viewModel.action.observe(owner, ::onAction)
    }


    // region Debug
    private fun onDebug(debug: Debug) {
        // A new mapper is built on each emission with the current context, and submitList replaces
        // the whole list with the result.
        val uiModels = DebugItemToUiMapper(requireContext()).invoke(debug.items)
        adapter.submitList(uiModels)
    }
    // endregion Debug


    // region Action
    private fun onAction(action: DebugViewModel.Action) {
        when (action) {
            is DebugViewModel.Action.ShowDatePicker -> {
                // The picker starts on action.time. MaterialDatePicker selections are UTC epoch
                // milliseconds.
                val material = MaterialDatePicker
                    .Builder
                    .datePicker()
                    .setSelection(action.time)
                    .build()

                material.addOnPositiveButtonClickListener {
                    // The view model gets back the same action with only time replaced by the
                    // picked value.
                    viewModel.onActionResult(action.copy(time = it))
                }

                // No fragment tag is given, so the picker cannot be found again by tag.
                material.show(containerView.requireActivity.supportFragmentManager, null)
            }
            is DebugViewModel.Action.ConfirmClear -> {

                // Confirming passes the action back unchanged. Cancel only dismisses the dialog.
                CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
                    .setTitle(R.string.debug_delete_dialog_title)
                    .setMessage(R.string.debug_delete_dialog_desc)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        viewModel.onActionResult(action)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            is DebugViewModel.Action.CreateMockBox -> {

                // This local binding hides the screen's binding property inside this branch.
                val binding = DebugCreateMockboxDialogBinding.inflate(LayoutInflater.from(requireContext()))

                // A port field that is empty or not a whole number, such as "80a", is sent as 0.
                CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
                    .setTitle(R.string.debug_mockbox_create_dialog_title)
                    .setView(binding.rootView)
                    .setPositiveButton(R.string.validate) { _, _ ->
                        viewModel.onActionResult(
                            action.copy(
                                name = binding.mockboxName.text.toString(),
                                url = binding.mockboxUrl.text.toString(),
                                port = binding.mockboxPort.text.toString().toIntOrNull() ?: 0,
                            )
                        )
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }
    // endregion Action
}
