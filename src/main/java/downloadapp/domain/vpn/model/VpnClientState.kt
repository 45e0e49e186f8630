package downloadapp.domain.vpn.model

/**
 * ID of VPN client from [VpnClients.clientConfigurations]
 */
typealias VpnClientId = String

/**
 * State of active VPN client represented by [VpnClients.activeState]
 */
data class VpnClientState(val activeVpnId: VpnClientId, val state: State) {

    /**
     * VPN client connection state.
     */
    sealed interface State {
        /**
         * VPN client is disconnected.
         */
        object Disconnected : State

        /**
         * VPN client is disconnecting from VPN server.
         */
        object Disconnecting : State

        /**
         * VPN client is connecting with VPN server.
         */
        object Connecting : State

        /**
         * VPN client is waiting for WAN to go up.
         */
        object WaitingWan : State

        /**
         * VPN client is connected to VPN server since [date].
         */
        data class Connected(val date: Long) : State

        /**
         * VPN client failed with the given [error].
         */
        data class Error(val error: ErrorType) : State {

            /**
             * Failure reason carried by Error. A when used as an expression over this enum must
             * name every constant or have an else, so adding one breaks such matches until they
             * handle it.
             */
            enum class ErrorType {
                INTERNAL,
                AUTHENTICATION_FAILED,
                RESOLV_FAILED,
                CONNECTION_FAILED,
                CONFIGURATION,
                PROTOCOL,
                REMOTE_DISCONNECTED
            }
        }
    }
}
