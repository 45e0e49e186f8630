/*
 * Models an OpenVPN client form as one of two variants. Create is for a new config and starts with
 * empty fields. Edit is for an existing one and also carries an id and an active flag. Both are
 * data classes with mutable fields, so the form is changed in place, and the mapper reads only the
 * shared properties.
 */
package downloadapp.presentation.vpn.client.configuration.openvpn.model

import downloadapp.presentation.common.model.LocalFileInfo
import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword

sealed interface OpenVpnConfiguration {
    var file: LocalFileInfo?
    var description: String?
    var userName: String?
    val password: VpnClientPassword
    /**
     * Through the interface, the password can only be replaced by a Set value. Unknown and the
     * other cases must be given at construction.
     */
    fun setPassword(password: VpnClientPassword.Set)
    /**
     * A val fixed at construction, not computed from the fields, so it does not change when they
     * are edited.
     */
    val isValid: Boolean

    data class Create(
        override var file: LocalFileInfo? = null,
        override var description: String? = null,
        override var userName: String? = null,
        override var password: VpnClientPassword = VpnClientPassword.Unknown,
        override val isValid: Boolean = false
    ) : OpenVpnConfiguration {
        override fun setPassword(password: VpnClientPassword.Set) {
            this.password = password
        }
    }

    data class Edit(
        val id: String,
        override var description: String?,
        override var userName: String?,
        override var file: LocalFileInfo?,
        override var password: VpnClientPassword,
        override val isValid: Boolean,
        val isActive: Boolean
    ) : OpenVpnConfiguration {
        override fun setPassword(password: VpnClientPassword.Set) {
            this.password = password
        }
    }
}
