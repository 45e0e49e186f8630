/*
 * Turns a list of domain PPTP authentication methods into the five-flag PptpAllowedAuth by setting
 * each flag when the list contains that method. Order and duplicates do not matter, and an empty
 * list gives all flags false.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.PptpAuthentication

import fr.evlevel.android.fbxosapi.api.entity.PptpAllowedAuth

class PptpClientAllowedAuthToData : (List<PptpAuthentication>) -> PptpAllowedAuth {

    override fun invoke(allowedAuth: List<PptpAuthentication>) =
        PptpAllowedAuth(
            chap = allowedAuth.contains(PptpAuthentication.Chap),
            eap = allowedAuth.contains(PptpAuthentication.Eap),
            mschap = allowedAuth.contains(PptpAuthentication.Mschap),
            mschapv2 = allowedAuth.contains(PptpAuthentication.MschapV2),
            pap = allowedAuth.contains(PptpAuthentication.Pap),
        )
}
