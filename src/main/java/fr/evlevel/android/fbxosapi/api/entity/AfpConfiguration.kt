/*
 * Holds an enabled flag, a guest-access flag, a server type and optional login name and password.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class AfpConfiguration(
    val enabled: Boolean,
    val guestAllow: Boolean,
    val serverType: ServerType,
    val loginName: String?,
    val loginPassword: String?
) {
    /**
     * The constants are lowercase, so their names are the exact text used by name and valueOf.
     */
    enum class ServerType {
        powerbook,
        powermac,
        macmini,
        imac,
        macbook,
        macbookpro,
        macbookair,
        macpro,
        appletv,
        airport,
        xserve,
    }
}
