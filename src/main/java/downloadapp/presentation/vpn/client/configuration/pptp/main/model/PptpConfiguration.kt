/*
 * Models a PPTP configuration in two shapes: Edit, for an existing entry with an id and an active
 * flag, and Create, for a new one. Both expose the same mutable text fields and password, and
 * isValid is false unless the caller passes a value.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.model

import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword

sealed interface PptpConfiguration {

    val encryption: PptpEncryption
    var description: String?
    var hostName: String?
    var userName: String?
    var password: VpnClientPassword
    /**
     * isValid is a stored value and is not computed from the other fields.
     */
    val isValid: Boolean

    data class Edit(
        val id: String,
        override val encryption: PptpEncryption,
        override var description: String?,
        override var hostName: String?,
        override var userName: String?,
        val isActive: Boolean,
        override var password: VpnClientPassword,
        override val isValid: Boolean = false
    ) : PptpConfiguration

    data class Create(
        override val encryption: PptpEncryption,
        override var description: String?,
        override var hostName: String?,
        override var userName: String?,
        override var password: VpnClientPassword,
        override val isValid: Boolean = false
    ) : PptpConfiguration
}
