/*
 * Maps each PPTP authentication type to the string resource id of its display name, for callers
 * that resolve it against a Context.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.common.mapper

import androidx.annotation.StringRes
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpAuthenticationType
import fr.evlevel.download.R

class PptpAuthenticationToUiMapper : (PptpAuthenticationType) -> Int {

    @StringRes
    override fun invoke(authentication: PptpAuthenticationType): Int {
        // The when has no else branch, so a new enum constant stops compilation until it gets a
        // string here.
        return when (authentication) {
            PptpAuthenticationType.Pap -> R.string.vpn_client_pptp_authentication_pap
            PptpAuthenticationType.Chap -> R.string.vpn_client_pptp_authentication_chap
            PptpAuthenticationType.Eap -> R.string.vpn_client_pptp_authentication_eap
            PptpAuthenticationType.Mschap -> R.string.vpn_client_pptp_authentication_ms_chap
            PptpAuthenticationType.MschapV2 -> R.string.vpn_client_pptp_authentication_ms_chap_v2
        }
    }
}
