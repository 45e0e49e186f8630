/*
 * Holds the types the picker offers; currentType is always 0, preselecting the first.
 */
package downloadapp.presentation.vpn.client.configuration.type.model

import downloadapp.presentation.vpn.client.common.model.VpnClientType

class VpnClientTypeList(
    val types: Array<VpnClientType>,
) {
    val currentType: Int = 0
}
