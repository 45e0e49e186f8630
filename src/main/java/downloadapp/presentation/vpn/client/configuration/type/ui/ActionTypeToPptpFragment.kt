/*
 * Navigation direction to the destination bound to R.id.actionTypeToPptpFragment. Its arguments
 * Bundle is built anew on each read from the box id, the fixed result key and the optional
 * configuration id. Equality, hashing and toString all use those three values.
 */
package downloadapp.presentation.vpn.client.configuration.type.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import fr.evlevel.download.R

class ActionTypeToPptpFragment(
    val boxId: String,
    val vpnConfId: String?,
) : NavDirections {
    /**
     * This literal matches the OpenVPN and WireGuard directions, so every type destination gets
     * the same result key.
     */
    val resultKey: String = "x-result-vpn-client-type-change-result"
    override val actionId: Int = R.id.actionTypeToPptpFragment
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTypeToPptpFragment) return false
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
        "ActionTypeToPptpFragment(boxId=$boxId, resultKey=$resultKey, vpnConfId=$vpnConfId)"

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            result.putString("resultKey", this.resultKey)
            // A null configuration id is still written under "vpnConfId", with a null value.
            result.putString("vpnConfId", this.vpnConfId)
            return result
        }
}
