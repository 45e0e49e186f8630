/*
 * Converts the domain MPPE encryption back to the presentation PptpEncryption. Disable's allowed
 * authentications are mapped element by element, and Require and Require128 become the matching
 * presentation objects.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.mapper

import downloadapp.domain.vpn.model.PptpEncryptionMppe
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpEncryption

internal class PptpEncryptionToPresentationMapper : (PptpEncryptionMppe) -> PptpEncryption {

    private val authenticationMapper = PptpAuthenticationToPresentation()

    /**
     * Whatever the domain Require and Require128 values carry is not read here, so the
     * presentation side keeps only the mode.
     */
    override fun invoke(encryption: PptpEncryptionMppe) = when (encryption) {
        is PptpEncryptionMppe.Disable -> PptpEncryption.Disable(
            allowedAuthentications = encryption.allowedAuthentications.map(authenticationMapper)
        )
        is PptpEncryptionMppe.Require -> PptpEncryption.Require
        is PptpEncryptionMppe.Require128 -> PptpEncryption.Require128
    }
}
