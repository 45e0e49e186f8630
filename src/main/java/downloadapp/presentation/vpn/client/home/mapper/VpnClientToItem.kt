/*
 * Builds one list row for a VPN client from its id, a display name, the status label from
 * VpnClientStateToLabelUi, the type and details block from VpnClientToStateUi, and a checked flag.
 */
package downloadapp.presentation.vpn.client.home.mapper

import android.content.Context
import downloadapp.presentation.vpn.client.home.model.VpnClient
import downloadapp.presentation.vpn.client.home.model.VpnClientItem
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource

class VpnClientToItem(context: Context) : (VpnClient) -> VpnClientItem {
    private val typeMapper = VpnClientTypeToUi()
    private val labelMapper = VpnClientStateToLabelUi()
    private val stateMapper = VpnClientToStateUi(context)

    /**
     * A null name falls back to the localized protocol name from VpnClientTypeToUi, so a nameless
     * WireGuard client is titled with the vpn_client_type_wireguard string. A non-null name is
     * shown as a raw string. The checked flag is true for every state except Inactive, including
     * errors and WaitingWan.
     */
    override fun invoke(vpnClient: VpnClient): VpnClientItem =
        VpnClientItem(
            id = vpnClient.id,
            name = vpnClient.name?.let { name ->
                ParametricStringUi(
                    stringRes = ParametricStringUi.RawString(name),
                    parameters = listOf(),
                    formattedText = false
                )
            } ?: ParametricStringUi(
                stringRes = StringResource(typeMapper(vpnClient.type)),
                parameters = emptyList(),
                formattedText = false
            ),
            label = labelMapper(vpnClient.state),
            state = stateMapper(vpnClient),
            ischecked = vpnClient.state != VpnClient.State.Inactive,
        )
}
