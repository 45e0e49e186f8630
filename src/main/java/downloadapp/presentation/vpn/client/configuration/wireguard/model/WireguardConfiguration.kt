/*
 * Holds editable Wireguard configuration state. Create and Edit share mutable Local and Remote
 * sections, and Edit adds an id and an active flag.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.model

sealed interface WireguardConfiguration {

    var description: String?
    val local: Local
    val remote: Remote

    /**
     * Data class copy is shallow, so Local and Remote are copied as well. Without this, setting
     * their var fields through the copy would also change the original.
     */
    fun deepCopy() =
        when (this) {
            is Create -> copy(
                local = local.copy(),
                remote = remote.copy()
            )
            is Edit -> copy(
                local = local.copy(),
                remote = remote.copy()
            )
        }

    data class Create(
        override var description: String?,
        override val local: Local,
        override val remote: Remote
    ) : WireguardConfiguration

    data class Edit(
        val id: String,
        override var description: String?,
        override val local: Local,
        override val remote: Remote,
        val isActive: Boolean
    ) : WireguardConfiguration

    /**
     * mtu is the only non-null field, so every Local must be given a value for it.
     */
    data class Local(
        var privateKey: String?,
        var ipAddress: String?,
        var dns: String?,
        var mtu: String
    )

    /**
     * Every field defaults to null, so Remote() creates an empty remote section.
     */
    data class Remote(
        var publicKey: String? = null,
        var presharedKey: String? = null,
        var ipAddress: String? = null,
        var port: String? = null
    )
}
