/*
 * Connects the Wi-Fi activation screen's views to its view model: a click either asks for Wi-Fi or
 * falls back to manual activation, and LiveData observers bound to the owner's lifecycle swap the
 * button for a loader and report timeouts. All of this is wired in init, so constructing the
 * holder is what connects it.
 */
package common.presentation.pairing.wifiactivation.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import common.presentation.pairing.wifiactivation.viewmodel.WifiActivationViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.PairingWifiActivationFragmentBinding
import com.google.android.material.snackbar.Snackbar
import fr.evlevel.download.R

class WifiActivationViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    val viewModel: WifiActivationViewModel
) : LayoutContainer {

    private val binding: PairingWifiActivationFragmentBinding by viewBinding()

    init {
        with(binding) {
            wifiActivationButton.setOnClickListener {
                // turnOnWifi runs only when enableWifi() returns true; otherwise the user is sent
                // down the manual path.
                if (viewModel.enableWifi()) {
                    viewModel.turnOnWifi()
                } else {
                    viewModel.activateManually()
                }
            }
        }

        viewModel.isWaiting.observe(owner, ::displayWaiting)
        // Each timeout emission shows a snackbar that stays until dismissed, and its action offers
        // the same manual fallback.
        viewModel.timeout.observe(owner) {
            Snackbar.make(
                containerView,
                R.string.pairing_wifi_activation_timeout_message,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.pairing_wifi_activation_timeout_action) {
                    viewModel.activateManually()
                }.show()
        }
    }

    private fun displayWaiting(waiting: Boolean) {
        with(binding) {
            wifiActivationButton.isGone = waiting
            wifiActivationLoadingButton.isVisible = waiting
        }
    }
}
