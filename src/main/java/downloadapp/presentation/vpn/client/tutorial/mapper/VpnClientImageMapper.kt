/*
 * Picks the tutorial drawable for each advice, and VpnClientAdviceUiMapper wraps the returned id
 * as the page image. The when is exhaustive, so every new advice needs its own drawable.
 */
package downloadapp.presentation.vpn.client.tutorial.mapper

import downloadapp.presentation.vpn.client.tutorial.model.VpnClientAdvice
import fr.evlevel.download.R

internal class VpnClientImageMapper : (VpnClientAdvice.Advice) -> Int {

    override fun invoke(advice: VpnClientAdvice.Advice): Int {
        return when (advice) {
            VpnClientAdvice.Advice.Safety -> R.drawable.img_vpn_safety
            VpnClientAdvice.Advice.Subscribe -> R.drawable.img_vpn_subscribe
            VpnClientAdvice.Advice.Configure -> R.drawable.img_vpn_configure
        }
    }
}
