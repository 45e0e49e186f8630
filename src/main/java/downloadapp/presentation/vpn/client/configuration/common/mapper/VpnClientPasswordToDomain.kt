/*
 * Converts the screen's three-state password into the domain edit command. Unknown becomes
 * Unchanged, Set carries its value into Changed, and Deleted becomes Deleted.
 */
package downloadapp.presentation.vpn.client.configuration.common.mapper

import downloadapp.domain.vpn.model.VpnClientPasswordEdit
import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword

class VpnClientPasswordToDomain : (VpnClientPassword) -> VpnClientPasswordEdit {
    override fun invoke(password: VpnClientPassword): VpnClientPasswordEdit {
        // The when is exhaustive over the sealed interface, so a new password variant will not
        // compile until it is mapped here.
        return when (password) {
            VpnClientPassword.Unknown -> VpnClientPasswordEdit.Unchanged
            is VpnClientPassword.Set -> VpnClientPasswordEdit.Changed(password.value)
            VpnClientPassword.Deleted -> VpnClientPasswordEdit.Deleted
        }
    }
}
