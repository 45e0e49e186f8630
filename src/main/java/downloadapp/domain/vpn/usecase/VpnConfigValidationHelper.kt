/*
 * Decides whether two VPN form configurations of the same kind (OpenVPN, PPTP or WireGuard) hold
 * the same values, with one same overload per kind. Most text fields go through a private
 * normalization in which blank and null count as equal. Passwords and the OpenVPN file URI use
 * plain equality instead.
 */
package downloadapp.domain.vpn.usecase

import downloadapp.domain.vpn.model.PptpEncryptionMppe
import downloadapp.domain.vpn.model.VpnValidation

object VpnConfigValidationHelper {
    /**
     * Password and fileUri use ==, so a null password differs from an empty one, unlike
     * description and userName.
     */
    fun same(left: VpnValidation.Config.OpenVpn, right: VpnValidation.Config.OpenVpn): Boolean {
        return left.description.same(right.description) &&
                left.fileUri == right.fileUri &&
                left.userName.same(right.userName) &&
                left.password == right.password
    }

    fun same(left: VpnValidation.Config.Pptp, right: VpnValidation.Config.Pptp): Boolean {
        if (!left.description.same(right.description) ||
            !left.hostName.same(right.hostName) ||
            !left.userName.same(right.userName) ||
            left.password != right.password
        ) {
            return false
        }
        val leftEncryption = left.encryption
        val rightEncryption = right.encryption
        // Two null encryptions count as equal; a null on one side only gives false.
        return if (leftEncryption == null) {
            rightEncryption == null
        } else {
            when (leftEncryption) {
                is PptpEncryptionMppe.Disable -> {
                    // Disable compares its allowed authentications as sets, so order and repeats
                    // are ignored; if the right side is another type, the cast gives null and the
                    // comparison is false.
                    val rightDisable = (rightEncryption as? PptpEncryptionMppe.Disable)
                    rightDisable?.allowedAuthentications?.toSet() ==
                            leftEncryption.allowedAuthentications.toSet()
                }
                else -> rightEncryption?.let {
                    leftEncryption.javaClass == it.javaClass
                } ?: false
            }
        }
    }

    fun same(left: VpnValidation.Config.Wireguard, right: VpnValidation.Config.Wireguard): Boolean {
        return left.description.same(right.description) &&
                left.localIpAddress.same(right.localIpAddress) &&
                left.localDns.same(right.localDns) &&
                left.localPrivateKey.same(right.localPrivateKey) &&
                left.remotePublicKey.same(right.remotePublicKey) &&
                left.remotePresharedKey.same(right.remotePresharedKey) &&
                left.remoteIpAddress.same(right.remoteIpAddress) &&
                left.remotePort.same(right.remotePort) &&
                left.mtu.same(right.mtu)
    }

    // Blank and null values are treated as equal.
    private fun String?.same(other: String?): Boolean = this.normalize() == other.normalize()

    /**
     * Only blank strings become null; others keep their spaces, so "a " and "a" still differ.
     */
    private fun String?.normalize(): String? {
        return this?.takeIf { it.isNotBlank() }
    }
}
