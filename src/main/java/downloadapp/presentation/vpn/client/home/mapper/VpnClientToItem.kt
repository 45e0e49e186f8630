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
     * An unnamed client is titled with its protocol type string. Any non-null name, even an empty
     * one, is shown as it is. Connect or disconnect is enabled in every state except Inactive.
     */
    override fun invoke(vpnClient: VpnClient): VpnClientItem =
        VpnClientItem(
            id = vpnClient.id,
            name = vpnClient.name?.let { name ->
                ParametricStringUi(
                    resource = ParametricStringUi.RawString(string = name),
                    parameters = listOf()
                )
            } ?: ParametricStringUi(
                resource = StringResource(id = typeMapper(vpnClient.type)),
                parameters = emptyList()
            ),
            label = labelMapper(vpnClient.state),
            detail = stateMapper(vpnClient),
            connectOrDisconnectEnabled = vpnClient.state != VpnClient.State.Inactive,
        )
}
