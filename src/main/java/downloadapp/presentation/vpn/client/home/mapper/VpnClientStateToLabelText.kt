/*
 * Maps each presentation client state to the status label text. It first chooses a string resource
 * id for the state, then wraps that id in a ParametricStringUi with no parameters.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.presentation.vpn.client.home.model.VpnClient
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource

class VpnClientStateToLabelText : (VpnClient.State) -> ParametricStringUi {
    /**
     * Unlike the details mapper, this when has no catch-all branch, so a new state class fails to
     * compile until it gets a label. All Error variants share one label, and their specific cause
     * appears only in the details line.
     */
    override fun invoke(state: VpnClient.State): ParametricStringUi = when (state) {
        VpnClient.State.Active.Connected.Disconnecting ->
            R.string.vpn_client_label_disconnecting

        is VpnClient.State.Active.Connected.Up ->
            R.string.vpn_client_label_connected

        VpnClient.State.Active.Disconnected.Connecting ->
            R.string.vpn_client_label_connecting

        VpnClient.State.Active.Disconnected.Down ->
            R.string.vpn_client_label_disconnected

        is VpnClient.State.Active.Disconnected.Error ->
            R.string.vpn_client_label_error

        VpnClient.State.Active.Disconnected.WaitingWan ->
            R.string.vpn_client_label_waiting_connectivity

        VpnClient.State.Inactive ->
            R.string.vpn_client_label_disabled
    }.let {
        // Every label is static text, so the parameter list is always empty.
        ParametricStringUi(
            stringRes = StringResource(it),
            parameters = emptyList(),
            formattedText = false
        )
    }
}
