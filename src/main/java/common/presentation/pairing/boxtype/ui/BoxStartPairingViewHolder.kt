/*
 * Binds the start-discovery screen to the view model: on each box type selection update it shows
 * the first box type's image and name and wires the validate button to select that type.
 * Selections pass through BoxModelListToBoxSelectionUi, so the first row follows the grouped input
 * order.
 */
package common.presentation.pairing.boxtype.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.pairing.boxtype.mapper.BoxModelListToBoxSelectionUi
import common.presentation.pairing.boxtype.model.BoxTypeSelection
import common.presentation.pairing.boxtype.viewmodel.BoxTypeSelectionViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PairingBoxStartDiscoveryFragmentBinding

class BoxStartPairingViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    private val viewModel: BoxTypeSelectionViewModel
) : LayoutContainer {

    init {
        viewModel.boxTypeSelection.observe(owner, ::onBoxTypeSelection)
    }

    private fun onBoxTypeSelection(boxTypes: Collection<BoxTypeSelection>) {
        // The binding is cached in the view's tag, so bind runs once per view and later updates
        // reuse it.
        val binding = containerView.getTag(R.id.view_binding) as? PairingBoxStartDiscoveryFragmentBinding
            ?: PairingBoxStartDiscoveryFragmentBinding.bind(containerView).also {
                containerView.setTag(R.id.view_binding, it)
            }

        val firstBox = BoxModelListToBoxSelectionUi()
            .invoke(boxTypes)
            .firstOrNull()

        // With an empty list nothing changes: the button keeps any earlier listener and the image
        // stays as it was.
        if (firstBox != null) {

            // Each update replaces the listener, so a click selects the first box type of the
            // latest update.
            binding.boxStartDiscoveryValidateButton.setOnClickListener {
                viewModel.selectBoxType(firstBox.boxType.type)
            }

            with(firstBox.boxType) {
                binding.boxStartDiscoveryImage.apply {
                    setImageResource(icon)
                    contentDescription = context.getString(name)
                }
            }
        }
    }
}
