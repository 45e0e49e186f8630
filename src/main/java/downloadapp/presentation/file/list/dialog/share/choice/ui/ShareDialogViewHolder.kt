/*
 * Connects the share-duration picker dialog's views to its view model. Taps on picker items and on
 * the confirm button are passed to the view model. The observed availabilities rebuild the picker
 * list, and the observed request status sets the confirm button's loading state, enabled state and
 * style. Both observers are registered with the given lifecycle owner.
 */
package downloadapp.presentation.file.list.dialog.share.choice.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.file.list.dialog.share.choice.mapper.ShareDurationItemToItemMapper
import downloadapp.presentation.file.list.dialog.share.choice.model.ShareDurationList
import downloadapp.presentation.file.list.dialog.share.choice.viewModel.ShareDialogViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem.SelectState
import fr.evlevel.lib.ui.components.picker.ui.PickerAdapter
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.ShareDialogFragmentBinding
import common.presentation.common.model.RequestStatus

internal class ShareDialogViewHolder(override val containerView: View, owner: LifecycleOwner, viewModel: ShareDialogViewModel) :
    LayoutContainer {

    // Reuses the binding cached on the view tag, binding and caching it on first use
    val binding: ShareDialogFragmentBinding =
        containerView.getTag(R.id.view_binding) as? ShareDialogFragmentBinding
            ?: ShareDialogFragmentBinding.bind(containerView).also {
                containerView.setTag(R.id.view_binding, it)
            }

    /**
     * Only PickerChoiceItem clicks reach the view model, and other item types are ignored. The
     * index it sends is the list position given to the item when the list was built below.
     */
    private val adapter = PickerAdapter { _, item ->
        if (item is PickerChoiceItem) {
            viewModel.onSelect(item.index)
        }
    }

    init {
        binding.shareDialogDurationList.apply {
            setChangeAnimationsEnabled()
            addItemDecoration(DividerItemDecorationSpacing(context, null).apply {
                // The !! throws if the divider drawable cannot be resolved.
                setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
                decorateHeader = true
            })
            // The qualified this is needed because a bare adapter inside apply would refer to the
            // RecyclerView's own property.
            adapter = this@ShareDialogViewHolder.adapter
        }

        binding.shareDialogConfirm.setOnClickListener {
            viewModel.onConfirm()
        }

        viewModel.availabilities.observe(owner) { durationList: ShareDurationList ->
            val mapper = ShareDurationItemToItemMapper(requireContext())

            // Each duration becomes an item keyed by its position, and only the position equal to
            // selectedIndex is marked selected. With three durations and selectedIndex 1, items 0
            // and 2 are unselected. If selectedIndex matches no position, nothing is selected.
            adapter.submitList(
                durationList.list.mapIndexed { index, state ->
                    PickerChoiceItem(
                        index,
                        mapper(state),
                        if (index == durationList.selectedIndex) SelectState.SELECTED else SelectState.UNSELECTED
                    )
                }
            )
        }

        viewModel.requestStatus.observe(owner) { status: RequestStatus ->
            binding.shareDialogConfirm.apply {
                // While LOADING, the button shows progress, is disabled so it cannot be confirmed
                // again, and switches to the outlined style. Any other state re-enables it with
                // the filled style.
                val confirmLoad = status.state == RequestStatus.State.LOADING
                setLoading(confirmLoad)
                isEnabled = confirmLoad.not()

                val attrStyle = if (confirmLoad) {
                    R.attr.materialButtonOutlinedStyle
                } else {
                    R.attr.materialButtonStyle
                }
                setButtonStyle(attrStyle)
            }
        }
    }
}
