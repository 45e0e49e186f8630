/*
 * Maps a password edit to the request field: null for Unchanged, an empty string for Deleted, and
 * the new value for Changed.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.VpnClientPasswordEdit

object PasswordEditToData : (VpnClientPasswordEdit) -> String? {

    override fun invoke(password: VpnClientPasswordEdit) = when (password) {
        VpnClientPasswordEdit.Unchanged -> null
        VpnClientPasswordEdit.Deleted -> ""
        is VpnClientPasswordEdit.Changed -> password.value
    }
}
