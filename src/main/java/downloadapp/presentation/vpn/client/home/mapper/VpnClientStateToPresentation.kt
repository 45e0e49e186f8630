/*
 * Converts the domain connection state into the presentation state tree. Each case is placed under
 * Active.Connected or Active.Disconnected, and error types are delegated to
 * VpnClientErrorToPresentation.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.domain.vpn.model.VpnClientState
import downloadapp.presentation.vpn.client.home.model.VpnClient
import java.util.Date

class VpnClientStateToPresentation :
    (VpnClientState.State) ->
    VpnClient.State {

    private val errorMapper = VpnClientErrorToPresentation()

    /**
     * No branch here produces Inactive; that state has to come from elsewhere.
     */
    override fun invoke(state: VpnClientState.State): VpnClient.State =
        when (state) {
            is VpnClientState.State.Connected -> VpnClient.State.Active.Connected.Up(
                date = Date(state.date)
            )

            VpnClientState.State.Connecting -> VpnClient.State.Active.Disconnected.Connecting
            VpnClientState.State.Disconnected -> VpnClient.State.Active.Disconnected.Down
            // Disconnecting is a Connected substate and Connecting is a Disconnected one, so each
            // transition is grouped with the state it is leaving.
            VpnClientState.State.Disconnecting -> VpnClient.State.Active.Connected.Disconnecting
            is VpnClientState.State.Error -> errorMapper(state.error)
            VpnClientState.State.WaitingWan -> VpnClient.State.Active.Disconnected.WaitingWan
        }
}
