/*
 * Lists the authentication protocols that a PPTP configuration can name.
 */
package downloadapp.domain.vpn.model

enum class PptpAuthentication {
    Pap,
    Chap,
    Eap,
    Mschap,
    MschapV2
}
