/*
 * Turns a domain MPPE encryption choice into the data-layer allowed-auth flags: Disable passes its
 * whole authentication list to PptpClientAllowedAuthToData, while Require and Require128 pass a
 * one-item list, so only that method's flag is set.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.PptpEncryptionMppe

import fr.evlevel.android.fbxosapi.api.entity.PptpAllowedAuth

class EncryptionToAllowedAuthData : (PptpEncryptionMppe) -> PptpAllowedAuth {

    private val enabledAuthMapper = PptpClientAllowedAuthToData()

    override fun invoke(encryption: PptpEncryptionMppe) = when (encryption) {
        is PptpEncryptionMppe.Disable -> enabledAuthMapper(encryption.allowedAuthentications)
        is PptpEncryptionMppe.Require -> enabledAuthMapper(listOf(encryption.authentication))
        is PptpEncryptionMppe.Require128 -> enabledAuthMapper(listOf(encryption.authentication))
    }
}
