/*
 * Groups OpenVPN login credentials and a configuration file, each of which may be null.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class OpenVPNConfig(
    val username: String?,
    val password: String?,
    val configFile: String?
)
