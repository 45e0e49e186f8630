/*
 * Maps domain VPN clients to presentation rows, giving the active client the mapped live state and
 * every other client Inactive. The state is computed once before mapping, and the two sort passes
 * then fix the order of the rows.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.domain.vpn.model.VpnClients
import downloadapp.presentation.vpn.client.home.model.VpnClient

class VpnClientsToPresentation : (VpnClients) -> List<VpnClient> {
    private val typeMapper = VpnClientConfigurationToType()
    private val stateMapper = VpnClientStateToPresentation()

    override fun invoke(clients: VpnClients): List<VpnClient> {
        val defaultState = VpnClient.State.Inactive
        val activatedActiveState = clients.activeState
        val activeState = activatedActiveState?.state
        // Both the active entry and its state must be non-null; otherwise even the client whose id
        // matches is shown as Inactive.
        val state = if (activatedActiveState != null && activeState != null) {
            stateMapper(activeState)
        } else {
            defaultState
        }
        // sortedBy is stable, so the second pass decides the order: rows end up sorted by name,
        // and type ordinal only breaks ties between equal names. Null names sort first.
        return clients.clientConfigurations
            .map { vpnClientConfiguration ->
                VpnClient(
                    id = vpnClientConfiguration.id,
                    name = vpnClientConfiguration.description,
                    type = typeMapper(vpnClientConfiguration),
                    state = if (vpnClientConfiguration.id == activatedActiveState?.activeVpnId) {
                        // When there is no active entry, activeVpnId is null and no non-null id
                        // matches it.
                        state
                    } else {
                        defaultState
                    },
                )
            }
            // Sort with type
            .sortedBy { it.type.ordinal }
            // Sort with name
            .sortedBy { it.name }
    }
}
