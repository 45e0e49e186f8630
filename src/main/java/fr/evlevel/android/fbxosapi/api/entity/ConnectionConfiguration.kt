/*
 * Holds connection settings as one value object; nullable fields stay null when absent, while the
 * non-null flags must always be given.
 */
package fr.evlevel.android.fbxosapi.api.entity

/**
 * Only the two port bounds are var, so they can change after construction; every other property is
 * read-only.
 */
data class ConnectionConfiguration(
    val ping: Boolean?,
    val remoteAccess: Boolean?,
    val remoteAccessPort: Int?,
    val httpsPort: Int?,
    val wol: Boolean?,
    val adblock: Boolean?,
    val allowTokenRequest: Boolean?,
    val isSecurePass: Boolean,
    val remoteAccessIp: String?,
    val apiRemoteAccess: Boolean,
    val adblockNotSet: Boolean,
    val httpsAvailable: Boolean,
    val apiDomain: String?,
    var remoteAccessMinPort: Int,
    var remoteAccessMaxPort: Int
)
