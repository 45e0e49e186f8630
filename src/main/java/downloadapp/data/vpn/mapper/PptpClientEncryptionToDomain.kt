package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.PptpEncryptionMppe

import fr.evlevel.android.fbxosapi.api.entity.PptpAllowedAuth
import fr.evlevel.android.fbxosapi.api.entity.PptpEncryptionMppe as DataPptpEncryptionMppe

class PptpClientEncryptionToDomain : (DataPptpEncryptionMppe, PptpAllowedAuth) -> PptpEncryptionMppe {

    private val enabledAuthMapper = PptpClientAllowedAuthToDomain()

    override fun invoke(
        encryption: DataPptpEncryptionMppe, allowedAuth: PptpAllowedAuth
    ) = when (encryption) {
        DataPptpEncryptionMppe.disable -> PptpEncryptionMppe.Disable(
            allowedAuthentications = enabledAuthMapper(allowedAuth),
        )
        // Allowed auth flags are kept only for Disable; Require and Require128 are built with
        // their default authentication and ignore allowedAuth.
        DataPptpEncryptionMppe.require -> PptpEncryptionMppe.Require()
        DataPptpEncryptionMppe.require_128 -> PptpEncryptionMppe.Require128()
    }
}
