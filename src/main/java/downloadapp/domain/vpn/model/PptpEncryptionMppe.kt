/*
 * Models the MPPE encryption choice for PPTP, where each case carries its own authentication
 * settings.
 */
package downloadapp.domain.vpn.model

sealed interface PptpEncryptionMppe {
    /**
     * With encryption off, a whole list of authentication methods may be allowed.
     */
    class Disable(val allowedAuthentications: List<PptpAuthentication>) : PptpEncryptionMppe
    /**
     * Required encryption takes exactly one method, MschapV2 unless another is given. These are
     * plain classes, so they compare by identity.
     */
    class Require(val authentication: PptpAuthentication = PptpAuthentication.MschapV2) : PptpEncryptionMppe
    class Require128(val authentication: PptpAuthentication = PptpAuthentication.MschapV2) : PptpEncryptionMppe
}
