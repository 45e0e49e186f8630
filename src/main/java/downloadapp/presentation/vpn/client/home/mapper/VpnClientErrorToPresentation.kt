/*
 * Translates each domain error type of a VPN client state into the matching Disconnected.Error
 * presentation object, so a failure is shown as a disconnected state that carries an error.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.domain.vpn.model.VpnClientState
import downloadapp.presentation.vpn.client.home.model.VpnClient.State.Active.Disconnected

class VpnClientErrorToPresentation :
    (VpnClientState.State.Error.ErrorType) -> Disconnected.Error {
    /**
     * Each error type maps to exactly one object, and RESOLV_FAILED becomes Resolv. There is no
     * else branch, so a new error type must get its own presentation object before this compiles.
     */
    override fun invoke(error: VpnClientState.State.Error.ErrorType): Disconnected.Error =
        when (error) {
            VpnClientState.State.Error.ErrorType.AUTHENTICATION_FAILED -> Disconnected.Error.Authentication
            VpnClientState.State.Error.ErrorType.CONFIGURATION -> Disconnected.Error.Configuration
            VpnClientState.State.Error.ErrorType.CONNECTION_FAILED -> Disconnected.Error.Connection
            VpnClientState.State.Error.ErrorType.INTERNAL -> Disconnected.Error.Internal
            VpnClientState.State.Error.ErrorType.PROTOCOL -> Disconnected.Error.Protocol
            VpnClientState.State.Error.ErrorType.RESOLV_FAILED -> Disconnected.Error.Resolv
            VpnClientState.State.Error.ErrorType.REMOTE_DISCONNECTED -> Disconnected.Error.Remote
        }
}
