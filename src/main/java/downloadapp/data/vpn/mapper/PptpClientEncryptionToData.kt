/*
 * Maps the domain MPPE encryption choice to the data-layer enum value by its subtype alone. The
 * authentication held by each subtype is not read here, and EncryptionToAllowedAuthData maps it.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.PptpEncryptionMppe

import fr.evlevel.android.fbxosapi.api.entity.PptpEncryptionMppe as DataPptpEncryptionMppe

object PptpClientEncryptionToData : (PptpEncryptionMppe) -> DataPptpEncryptionMppe {

    override fun invoke(encryption: PptpEncryptionMppe) = when (encryption) {
        is PptpEncryptionMppe.Disable -> DataPptpEncryptionMppe.disable
        is PptpEncryptionMppe.Require -> DataPptpEncryptionMppe.require
        is PptpEncryptionMppe.Require128 -> DataPptpEncryptionMppe.require_128
    }
}
