/*
 * Turns a box VPN client status into the domain connection state. It returns null when the client
 * is disabled or the status lacks its state, its last-up time while up, or its active VPN id. The
 * state enum picks the domain state, and only the down state reads lastError to choose an error
 * type.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.VpnClientState

import fr.evlevel.android.fbxosapi.api.entity.VPNClientStatus

import java.util.concurrent.TimeUnit

class VpnClientStatusToDomain : (VPNClientStatus) -> VpnClientState? {

    override fun invoke(status: VPNClientStatus): VpnClientState? {
        // A disabled client yields null before any other field is read.
        if (!status.enabled) return null

        val state = status.state ?: return null
        val clientState = when (state) {
            VPNClientStatus.State.waiting_wan -> VpnClientState.State.WaitingWan
            VPNClientStatus.State.going_up -> VpnClientState.State.Connecting
            // lastUp is in seconds and becomes milliseconds, so lastUp 90 gives date 90000. A null
            // lastUp makes the whole result null.
            VPNClientStatus.State.up -> VpnClientState.State.Connected(
                date = TimeUnit.SECONDS.toMillis((status.lastUp ?: return null).toLong())
            )
            VPNClientStatus.State.going_down -> VpnClientState.State.Disconnecting
            // Down with a known error maps to its error type, and several box errors share one
            // type: connect_timeout and connect_failed both give CONNECTION_FAILED. Any other
            // lastError, including null, gives a plain Disconnected.
            VPNClientStatus.State.down -> when (status.lastError) {
                VPNClientStatus.Error.internal -> VpnClientState.State.Error(VpnClientState.State.Error.ErrorType.INTERNAL)
                VPNClientStatus.Error.authentication_failed, VPNClientStatus.Error.auth_failed ->
                    VpnClientState.State.Error(VpnClientState.State.Error.ErrorType.AUTHENTICATION_FAILED)
                VPNClientStatus.Error.resolv_failed ->
                    VpnClientState.State.Error(VpnClientState.State.Error.ErrorType.RESOLV_FAILED)
                VPNClientStatus.Error.connect_timeout, VPNClientStatus.Error.connect_failed ->
                    VpnClientState.State.Error(VpnClientState.State.Error.ErrorType.CONNECTION_FAILED)
                VPNClientStatus.Error.setup_control_failed, VPNClientStatus.Error.setup_call_failed ->
                    VpnClientState.State.Error(VpnClientState.State.Error.ErrorType.CONFIGURATION)
                VPNClientStatus.Error.protocol ->
                    VpnClientState.State.Error(VpnClientState.State.Error.ErrorType.PROTOCOL)
                VPNClientStatus.Error.remote_terminated, VPNClientStatus.Error.remote_disconnect ->
                    VpnClientState.State.Error(VpnClientState.State.Error.ErrorType.REMOTE_DISCONNECTED)
                else -> VpnClientState.State.Disconnected
            }
        }

        // activeVpn is checked last, so a missing id drops an otherwise valid state and returns
        // null.
        return VpnClientState(
            activeVpnId = status.activeVpn ?: return null,
            state = clientState,
        )
    }
}
