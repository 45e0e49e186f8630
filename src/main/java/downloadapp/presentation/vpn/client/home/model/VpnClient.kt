/*
 * Presentation model of one VPN client row, with a state tree split into inactive, connected-side
 * and disconnected-side states.
 */
package downloadapp.presentation.vpn.client.home.model

import downloadapp.presentation.vpn.client.common.model.VpnClientType
import java.util.Date

data class VpnClient(
    val id: String,
    val name: String?,
    val type: VpnClientType,
    val state: State
) {
    sealed interface State {
        object Inactive : State

        /**
         * Active does not extend State itself. Only its Connected and Disconnected branches do, so
         * states are matched through those two groups.
         */
        sealed interface Active {
            sealed interface Connected : State {
                object Disconnecting : Connected
                /**
                 * Up is the only state that carries data: a Date.
                 */
                data class Up(
                    val date: Date
                ) : Connected
            }

            sealed interface Disconnected : State {
                object Connecting : Disconnected
                /**
                 * Error is not sealed, unlike its parent, and groups the failure kinds listed
                 * below it.
                 */
                interface Error : Disconnected {
                    object Authentication : Error
                    object Configuration : Error
                    object Connection : Error
                    object Internal : Error
                    object Protocol : Error
                    object Remote : Error
                    object Resolv : Error
                }
                object WaitingWan : Disconnected
                object Down : Disconnected
            }
        }
    }
}
