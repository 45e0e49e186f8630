/*
 * Builds the state block of a client row from three parts: the protocol name resource, the
 * optional details text, and that text's color attribute. The details text and its color both come
 * from the client state.
 */
package downloadapp.presentation.vpn.client.home.mapper

import android.content.Context
import downloadapp.presentation.vpn.client.home.model.VpnClient
import downloadapp.presentation.vpn.client.home.model.VpnClientItem

class VpnClientToStateUi(context: Context) : (VpnClient) -> VpnClientItem.StateUi {
    /**
     * This mapper keeps its own VpnClientTypeToUi instance, separate from the one held in
     * VpnClientToItem.
     */
    private val typeMapper = VpnClientTypeToUi()
    private val detailsMapper = VpnClientStateToDetails(context)
    private val colorMapper = VpnClientStateToDetailsColor()

    override fun invoke(client: VpnClient): VpnClientItem.StateUi =
        VpnClientItem.StateUi(
            type = typeMapper(client.type),
            detailsColor = colorMapper(client.state),
            details = detailsMapper(client.state),
        )
}
