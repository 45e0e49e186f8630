/*
 * Converts a box VPN client record into the domain PPTP client. It requires the PPTP section and
 * hands that section's MPPE mode and allowed-auth flags to PptpClientEncryptionToDomain.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.VpnClientConfiguration

import fr.evlevel.android.fbxosapi.api.entity.VPNClientConfiguration

class PptpClientToDomain : (VPNClientConfiguration) -> VpnClientConfiguration.Pptp {

    private val encryptionMapper = PptpClientEncryptionToDomain()

    override fun invoke(config: VPNClientConfiguration): VpnClientConfiguration.Pptp {
        // Throws IllegalArgumentException when confPptp is null.
        val confPptp = requireNotNull(config.confPptp) { "Missing pptp configuration" }
        // The description becomes null when empty, but a null remote host or user name becomes an
        // empty string.
        return VpnClientConfiguration.Pptp(
            id = config.id,
            description = config.description.takeUnless { it.isNullOrEmpty() },
            isActive = config.active,
            remoteHost = confPptp.remoteHost.orEmpty(),
            userName = confPptp.username.orEmpty(),
            encryption = encryptionMapper(confPptp.mppe, confPptp.allowedAuth),
        )
    }
}
