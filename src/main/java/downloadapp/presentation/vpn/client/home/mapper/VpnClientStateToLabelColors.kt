/*
 * Gives the status label a foreground and a background theme color attribute. The warning pair
 * marks the two transitions, the ok pair marks Up, the error pair marks the other disconnected
 * states, and a secondary emphasis color marks Inactive.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.presentation.vpn.client.home.model.VpnClient
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ColorsAttributes

class VpnClientStateToLabelColors : (VpnClient.State) -> ColorsAttributes {
    override fun invoke(state: VpnClient.State): ColorsAttributes =
        when (state) {
            // These transitions come first because Connecting is a Disconnected state. Placed
            // after the is Disconnected check, it would get the error colors. Down, WaitingWan and
            // every Error do fall through to those error colors.
            VpnClient.State.Active.Connected.Disconnecting,
            VpnClient.State.Active.Disconnected.Connecting ->
                ColorsAttributes(
                    foreground = R.attr.colorOnWarning,
                    background = R.attr.colorWarning,
                )

            is VpnClient.State.Active.Connected.Up ->
                ColorsAttributes(
                    foreground = R.attr.colorOnOk,
                    background = R.attr.colorOk,
                )

            is VpnClient.State.Active.Disconnected ->
                ColorsAttributes(
                    foreground = R.attr.colorOnError,
                    background = R.attr.colorError,
                )

            // Inactive uses one attribute for both text and background color.
            // VpnClientStateToLabelBackground gives this state the outlined drawable rather than
            // the filled one.
            VpnClient.State.Inactive ->
                ColorsAttributes(
                    foreground = R.attr.colorEmphasisSecondary,
                    background = R.attr.colorEmphasisSecondary,
                )
        }
}
