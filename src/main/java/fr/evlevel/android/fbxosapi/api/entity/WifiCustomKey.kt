/*
 * Describes a custom Wi-Fi key: its id, a remaining count, optional users with hostname or LAN
 * host, and parameters for key text, use limit, duration and full or net_only access.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WifiCustomKey(
        val id: Long,
        val remaining: Long,
        val users: List<User>?,
        val params: Params
) {

    data class Params(
            val description: String?,
            val key: String,
            val maxUseCount: Int,
            val duration: Long,
            val accessType: AccessType?
    ) {
        enum class AccessType {
            full,
            net_only
        }
    }

    data class User(
            val hostname: String?,
            val host: LanHost?
    )

}
