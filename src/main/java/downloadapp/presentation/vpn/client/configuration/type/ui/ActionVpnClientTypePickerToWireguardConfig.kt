/*
 * Navigation direction from the VPN client type picker to the WireGuard configuration destination.
 * It packs the box id, the fixed result key and the optional configuration id into a fresh Bundle
 * on each read, and it compares and hashes by those same values.
 */
package downloadapp.presentation.vpn.client.configuration.type.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import fr.evlevel.download.R

class ActionVpnClientTypePickerToWireguardConfig(
    val boxId: String,
    val vpnConfId: String?,
) : NavDirections {
    /**
     * This is the same key string as in the OpenVPN and PPTP directions.
     */
    val resultKey: String = "x-result-vpn-client-type-change-result"
    override val actionId: Int = R.id.action_vpnClientTypePicker_to_wireguardConfig
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionVpnClientTypePickerToWireguardConfig) return false
        if (boxId != other.boxId) return false
        if (resultKey != other.resultKey) return false
        if (vpnConfId != other.vpnConfId) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier combine over boxId, resultKey and vpnConfId, and a null
     * vpnConfId adds 0.
     */
    override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + resultKey.hashCode()
        result = 31 * result + (vpnConfId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionVpnClientTypePickerToWireguardConfig(boxId=$boxId, resultKey=$resultKey, vpnConfId=$vpnConfId)"

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            result.putString("resultKey", this.resultKey)
            result.putString("vpnConfId", this.vpnConfId)
            return result
        }
}
