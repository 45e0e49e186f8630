/*
 * Converts the domain PptpAuthentication to the presentation authentication type, each constant to
 * the constant of the same name.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.mapper

import downloadapp.domain.vpn.model.PptpAuthentication
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpAuthenticationType

internal class PptpAuthenticationToPresentation : (PptpAuthentication) -> PptpAuthenticationType {

    /**
     * This is the inverse of PptpAuthenticationToDomainMapper for each of the five listed
     * constants, so Chap maps to Chap and back unchanged.
     */
    override fun invoke(authentication: PptpAuthentication) = when (authentication) {
        PptpAuthentication.Pap -> PptpAuthenticationType.Pap
        PptpAuthentication.Chap -> PptpAuthenticationType.Chap
        PptpAuthentication.Eap -> PptpAuthenticationType.Eap
        PptpAuthentication.Mschap -> PptpAuthenticationType.Mschap
        PptpAuthentication.MschapV2 -> PptpAuthenticationType.MschapV2
    }
}
