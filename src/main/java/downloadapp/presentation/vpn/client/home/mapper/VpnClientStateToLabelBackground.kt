/*
 * Chooses the status label's background drawable: an outlined rounded square for an inactive
 * client, and a filled rounded square for every active state.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.presentation.vpn.client.home.model.VpnClient
import fr.evlevel.download.R

class VpnClientStateToLabelBackground : (VpnClient.State) -> Int {
    override fun invoke(state: VpnClient.State): Int = when (state) {
        VpnClient.State.Inactive -> R.drawable.square_stroke_rounded
        else -> R.drawable.square_rounded
    }
}
