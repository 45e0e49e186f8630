/*
 * Groups PPTP settings: MPPE mode, nullable credentials and host, and allowed authentication
 * flags.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class PptpConfig(
    val mppe: PptpEncryptionMppe,
    val password: String?,
    val remoteHost: String?,
    val username: String?,
    val allowedAuth: PptpAllowedAuth
)
