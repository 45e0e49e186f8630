/*
 * Navigation direction to the destination bound to R.id.actionTypeToOpenVpnFragment. It carries a
 * box id and an optional VPN configuration id, and the navigation component reads them as Bundle
 * arguments. Equality and hashing cover both ids and the result key, so two instances built with
 * the same ids compare equal.
 */
package downloadapp.presentation.vpn.client.configuration.type.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import fr.evlevel.download.R

class ActionTypeToOpenVpnFragment(
    val boxId: String,
    val vpnConfId: String?,
) : NavDirections {
    /**
     * The PPTP and WireGuard directions use the same literal, so each destination gets an
     * identical result key.
     */
    val resultKey: String = "x-result-vpn-client-type-change-result"
    override val actionId: Int = R.id.actionTypeToOpenVpnFragment
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTypeToOpenVpnFragment) return false
        if (boxId != other.boxId) return false
        if (resultKey != other.resultKey) return false
        if (vpnConfId != other.vpnConfId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + resultKey.hashCode()
        result = 31 * result + (vpnConfId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionTypeToOpenVpnFragment(boxId=$boxId, resultKey=$resultKey, vpnConfId=$vpnConfId)"

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            result.putString("resultKey", this.resultKey)
            // A null vpnConfId is stored under its key as a null entry, not left out.
            result.putString("vpnConfId", this.vpnConfId)
            return result
        }
}
