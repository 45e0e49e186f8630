/*
 * Binds the unsupported-box layout to its view model: the offers button passes clicks to
 * selectOffers, and each emitted box sets the header and description while the owner is active.
 */
package common.presentation.pairing.specialcases.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner

import common.presentation.pairing.specialcases.model.UnsupportedBoxUi
import common.presentation.pairing.specialcases.viewmodel.UnsupportedBoxInfoViewModel

import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.PairingUnsupportedBoxInfoFragmentBinding

class UnsupportedBoxInfoViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: UnsupportedBoxInfoViewModel
) : LayoutContainer {
    private val binding: PairingUnsupportedBoxInfoFragmentBinding by viewBinding()

    init {
        binding.unsupportedBoxInfoOffersButton.setOnClickListener { viewModel.selectOffers() }
        viewModel.unsupportedBox.observe(owner, ::onBoxType)
    }

    private fun onBoxType(unsupportedBox: UnsupportedBoxUi?) {
        // A null emission leaves the current texts unchanged.
        unsupportedBox ?: return

        with(binding) {
            unsupportedBoxInfoHeader.setText(unsupportedBox.header)
            // The description is optional, so it goes through textOrGone, unlike the required
            // header, which uses setText.
            unsupportedBoxInfoDescription.textOrGone(unsupportedBox.description)
        }
    }
}
