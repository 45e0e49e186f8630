/*
 * Binds the box-selection layout to AddDownloadBoxSelectionViewModel. A click on a box row sends
 * that box's id to the view model. Each BoxSelection the view model publishes is mapped to list
 * items and submitted to the adapter. The adapter and divider are set up in init before the
 * observer is registered, so the cast in onBoxSelection finds a BoxListAdapter.
 */
package downloadapp.presentation.download.external.selectbox.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import common.presentation.boxlist.list.model.BoxItem
import common.presentation.boxlist.list.ui.BoxListAdapter
import downloadapp.presentation.download.external.selectbox.mapper.BoxSelectionToUi
import downloadapp.presentation.download.external.selectbox.model.BoxSelection
import downloadapp.presentation.download.external.selectbox.viewmodel.AddDownloadBoxSelectionViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.AddDownloadBoxSelectionFragmentBinding

internal class AddDownloadBoxSelectionViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: AddDownloadBoxSelectionViewModel
) : LayoutContainer {

    private val binding by viewBinding(AddDownloadBoxSelectionFragmentBinding::bind)

    init {
        with(binding) {
            boxList.adapter =
                BoxListAdapter { _, data ->
                    if (data is BoxItem) {
                        viewModel.onBoxSelected(data.box.id)
                    }
                }
            boxList.addItemDecoration(
                DividerItemDecorationSpacing(
                    boxList.context,
                    intArrayOf(AbstractListItem.ViewType.SECTION_HEADER.ordinal)
                ).apply {
                    // The !! throws if the divider drawable cannot be loaded, so the holder fails
                    // at construction instead of drawing no divider.
                    setDrawable(
                        ContextCompat.getDrawable(boxList.context, R.drawable.list_divider)!!
                    )
                }
            )
        }
        with(viewModel) {
            // The observer is tied to owner's lifecycle and is removed when owner is destroyed.
            boxes.observe(owner, ::onBoxSelection)
        }
    }

    private fun onBoxSelection(boxSelection: BoxSelection) {
        // Each emission rebuilds the full list, including the one that only sets selectedBoxId
        // after a tap.
        val list = BoxSelectionToUi()(boxSelection)
        (binding.boxList.adapter as BoxListAdapter).submitList(list)
    }
}
