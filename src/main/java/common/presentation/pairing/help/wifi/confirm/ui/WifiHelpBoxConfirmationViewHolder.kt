/*
 * Wires the Wi-Fi help confirmation layout to its view model once, at construction. It fills the
 * title and image from the view model's confirmation page and forwards the two button clicks to
 * onConfirm and onBack.
 */
package common.presentation.pairing.help.wifi.confirm.ui

import android.view.View
import common.presentation.pairing.help.wifi.confirm.viewmodel.WifiHelpBoxConfirmationViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.HelpWifiConfirmationBinding

class WifiHelpBoxConfirmationViewHolder(
    override val containerView: View,
    viewModel: WifiHelpBoxConfirmationViewModel,
) : LayoutContainer {
    init {
        // Reuse the binding cached on the view, or bind it once and cache it
        val binding = containerView.getTag(R.id.view_binding) as? HelpWifiConfirmationBinding
            ?: (HelpWifiConfirmationBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, containerView) as HelpWifiConfirmationBinding)
                .also { containerView.setTag(R.id.view_binding, it) }

        val confirmationPage = viewModel.confirmationPage

        binding.boxConfirmationTitle.let {
            // The page title is a string resource id; it is resolved first and then inserted into
            // the help_wifi_confirm_title format string.
            val title = it.context.getString(confirmationPage.title)
            it.text = it.context.getString(R.string.help_wifi_confirm_title, title)
        }
        // Only the first image container is used, and first() throws if the page has none.
        confirmationPage.imageContainer.first().setImage(binding.boxConfirmationImage)

        binding.boxConfirmChoice.setOnClickListener { viewModel.onConfirm() }
        binding.boxConfirmGoBack.setOnClickListener { viewModel.onBack() }
    }
}
