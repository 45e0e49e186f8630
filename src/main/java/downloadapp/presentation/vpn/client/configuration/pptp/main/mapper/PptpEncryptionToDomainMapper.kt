package downloadapp.presentation.vpn.client.configuration.pptp.main.mapper

import downloadapp.domain.vpn.model.PptpEncryptionMppe
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpEncryption

internal class PptpEncryptionToDomainMapper : (PptpEncryption) -> PptpEncryptionMppe {

    private val authenticationMapper = PptpAuthenticationToDomainMapper()

    /**
     * Disable keeps its allowed authentications, each mapped in the same order.
     */
    override fun invoke(encryption: PptpEncryption) = when (encryption) {
        is PptpEncryption.Disable -> PptpEncryptionMppe.Disable(
            allowedAuthentications = encryption.allowedAuthentications.map(authenticationMapper::invoke)
        )
        // The presentation Require modes hold no data, so the domain value is built with its
        // default authentication.
        PptpEncryption.Require -> PptpEncryptionMppe.Require()
        PptpEncryption.Require128 -> PptpEncryptionMppe.Require128()
    }
}
