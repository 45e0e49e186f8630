/*
 * Picks the description string resource for each advice. VpnClientAdviceUiMapper resolves it with
 * getText, so the resource may carry styling, and a new advice will not compile until it is mapped
 * here.
 */
package downloadapp.presentation.vpn.client.tutorial.mapper

import downloadapp.presentation.vpn.client.tutorial.model.VpnClientAdvice
import fr.evlevel.download.R

internal class VpnClientMessageMapper : (VpnClientAdvice.Advice) -> Int {

    override fun invoke(advice: VpnClientAdvice.Advice): Int {
        return when (advice) {
            VpnClientAdvice.Advice.Safety -> R.string.vpn_client_advice_description_safety
            VpnClientAdvice.Advice.Subscribe -> R.string.vpn_client_advice_description_subscribe
            VpnClientAdvice.Advice.Configure -> R.string.vpn_client_advice_description_configure
        }
    }
}
