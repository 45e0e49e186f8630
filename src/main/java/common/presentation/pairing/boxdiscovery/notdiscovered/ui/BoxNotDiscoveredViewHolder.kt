/*
 * Wires the not-discovered layout's retry and help buttons to the matching view model calls. The
 * binding is created by calling the binding class's static bind(View) through reflection, which is
 * why null is passed as the receiver. It is then cached under the R.id.view_binding tag, so a
 * later holder on the same view reuses it.
 */
package common.presentation.pairing.boxdiscovery.notdiscovered.ui

import android.view.View

import common.presentation.pairing.boxdiscovery.notdiscovered.viewmodel.BoxNotDiscoveredViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PairingBoxNotDiscoveredFragmentBinding

class BoxNotDiscoveredViewHolder(
        override val containerView: View,
        viewModel: BoxNotDiscoveredViewModel
) : LayoutContainer {
    init {
        // Reuse the binding cached on the view, or bind it and cache it
        val binding = containerView.getTag(R.id.view_binding) as? PairingBoxNotDiscoveredFragmentBinding
                ?: (PairingBoxNotDiscoveredFragmentBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, containerView) as PairingBoxNotDiscoveredFragmentBinding)
                        .also { containerView.setTag(R.id.view_binding, it) }
        with(binding) {
            // Clicks only notify the view model, and any resulting navigation reaches the fragment
            // through its action LiveData.
            boxNotDiscoveredRetryButton.setOnClickListener { viewModel.retry() }
            boxNotDiscoveredHelpButton.setOnClickListener { viewModel.help() }
        }
    }
}
