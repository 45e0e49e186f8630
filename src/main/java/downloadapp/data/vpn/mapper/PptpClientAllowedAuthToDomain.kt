/*
 * Builds the list of PPTP authentication methods whose flag is set, always in the order Chap, Eap,
 * Mschap, MschapV2, Pap.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.PptpAuthentication

import fr.evlevel.android.fbxosapi.api.entity.PptpAllowedAuth

class PptpClientAllowedAuthToDomain : (PptpAllowedAuth) -> List<PptpAuthentication> {

    /**
     * All flags false gives an empty list, not null.
     */
    override fun invoke(allowedAuth: PptpAllowedAuth) = buildList {
        if (allowedAuth.chap) add(PptpAuthentication.Chap)
        if (allowedAuth.eap) add(PptpAuthentication.Eap)
        if (allowedAuth.mschap) add(PptpAuthentication.Mschap)
        if (allowedAuth.mschapv2) add(PptpAuthentication.MschapV2)
        if (allowedAuth.pap) add(PptpAuthentication.Pap)
    }
}
