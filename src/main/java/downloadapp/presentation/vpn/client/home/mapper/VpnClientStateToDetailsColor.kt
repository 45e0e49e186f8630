/*
 * Picks the theme color attribute for the details text: the error color for any disconnect error,
 * and the normal on-background color for every other state.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.presentation.vpn.client.home.model.VpnClient
import fr.evlevel.download.R

class VpnClientStateToDetailsColor : (VpnClient.State) -> Int {
    /**
     * The result is an attribute id, not a color, so it has to be resolved against the theme.
     */
    override fun invoke(state: VpnClient.State): Int = when(state) {
        is VpnClient.State.Active.Disconnected.Error -> R.attr.colorError
        else -> R.attr.colorOnBackground
    }
}
