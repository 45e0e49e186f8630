/*
 * Converts the presentation authentication type to the domain PptpAuthentication, each constant to
 * the constant of the same name.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.mapper

import downloadapp.domain.vpn.model.PptpAuthentication
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpAuthenticationType

internal class PptpAuthenticationToDomainMapper : (PptpAuthenticationType) -> PptpAuthentication {

    /**
     * The when has no else branch, so a new PptpAuthenticationType constant makes it
     * non-exhaustive and fails compilation until it is mapped here.
     */
    override fun invoke(authentication: PptpAuthenticationType) = when (authentication) {
        PptpAuthenticationType.Pap -> PptpAuthentication.Pap
        PptpAuthenticationType.Chap -> PptpAuthentication.Chap
        PptpAuthenticationType.Eap -> PptpAuthentication.Eap
        PptpAuthenticationType.Mschap -> PptpAuthentication.Mschap
        PptpAuthenticationType.MschapV2 -> PptpAuthentication.MschapV2
    }
}
