/*
 * Connects the box type selection list to its view model. Clicks in the list forward the chosen
 * box type to the view model. Each emission of the view model's box type collection is mapped to
 * items, prefixed with a header, and submitted to the same adapter.
 */
package common.presentation.pairing.boxtype.ui

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import common.presentation.pairing.boxtype.mapper.BoxModelListToBoxSelectionUi
import common.presentation.pairing.boxtype.model.BoxTypeSelection
import common.presentation.pairing.boxtype.model.BoxTypeSelectionHeaderItem
import common.presentation.pairing.boxtype.model.BoxTypeSelectionTypeItem
import common.presentation.pairing.boxtype.viewmodel.BoxTypeSelectionViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.PairingBoxTypeSelectionFragmentBinding

class BoxTypeSelectionViewHolder(
    override val containerView: View,
    viewLifecycleOwner: LifecycleOwner,
    private val viewModel: BoxTypeSelectionViewModel,
) : LayoutContainer {

    private val binding by viewBinding<PairingBoxTypeSelectionFragmentBinding>()

    init {
        binding.boxTypeSelectionList.apply {
            adapter = BoxTypeSelectionAdapter { _, model ->
                if (model is BoxTypeSelectionTypeItem) {
                    viewModel.selectBoxType(model.boxType.type)
                }
            }
            addItemDecoration(
                DividerItemDecorationSpacing(context, intArrayOf(LinearLayout.VERTICAL)).apply {
                    // The !! throws during construction if the divider drawable cannot be loaded.
                    setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
                }
            )
        }

        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.boxTypeSelection.observe(viewLifecycleOwner, ::onBoxTypeSelection)
    }

    private fun onBoxTypeSelection(boxTypes: Collection<BoxTypeSelection>) {
        val boxTypeItems = BoxModelListToBoxSelectionUi().invoke(boxTypes)
        // The header is prepended on every emission, so an empty collection still shows one header
        // row; if the adapter is not a BoxTypeSelectionAdapter, the safe cast silently skips
        // submission.
        val items = listOf(BoxTypeSelectionHeaderItem()) + boxTypeItems
        (binding.boxTypeSelectionList.adapter as? BoxTypeSelectionAdapter)?.submitList(items)
    }
}
