/*
 * Rebuilds the domain MPPE encryption from the data-layer mode plus the allowed-auth flags, and
 * decodes the flags through PptpClientAllowedAuthToDomain. Disable keeps the full decoded list,
 * which may be empty.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.PptpAuthentication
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
        // Require and Require128 hold one method: the single allowed one, else their default.
        DataPptpEncryptionMppe.require -> PptpEncryptionMppe.Require(
            authentication = enabledAuthMapper(allowedAuth).singleOrNull() ?: PptpAuthentication.MschapV2,
        )
        // Same rule as require: for example, only mschap set gives Require128(Mschap), while chap
        // and pap both set, or no flag set, gives Require128(MschapV2).
        DataPptpEncryptionMppe.require_128 -> PptpEncryptionMppe.Require128(
            authentication = enabledAuthMapper(allowedAuth).singleOrNull() ?: PptpAuthentication.MschapV2,
        )
    }
}
