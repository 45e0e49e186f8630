/*
 * Picks the title string resource for each advice. VpnClientAdviceUiMapper resolves it with
 * getString into plain text, and the exhaustive when needs a branch for every advice.
 */
package downloadapp.presentation.vpn.client.tutorial.mapper

import downloadapp.presentation.vpn.client.tutorial.model.VpnClientAdvice
import fr.evlevel.download.R

internal class VpnClientTitleMapper : (VpnClientAdvice.Advice) -> Int {

    override fun invoke(advice: VpnClientAdvice.Advice): Int {
        return when (advice) {
            VpnClientAdvice.Advice.Safety -> R.string.vpn_client_advice_title_safety
            VpnClientAdvice.Advice.Subscribe -> R.string.vpn_client_advice_title_subscribe
            VpnClientAdvice.Advice.Configure -> R.string.vpn_client_advice_title_configure
        }
    }
}
