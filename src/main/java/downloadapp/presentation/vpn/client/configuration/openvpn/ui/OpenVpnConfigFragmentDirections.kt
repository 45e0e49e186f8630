/*
 * Describes the navigation action from the OpenVPN config screen to the password editor, and packs
 * its arguments into a Bundle under the keys "password" and "resultKey". The companion factory
 * always uses the default result key. Building the data class directly lets a caller supply a
 * different key.
 */
package downloadapp.presentation.vpn.client.configuration.openvpn.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import downloadapp.presentation.vpn.client.configuration.common.model.PasswordEdit

import fr.evlevel.download.R

import java.io.Serializable

class OpenVpnConfigFragmentDirections private constructor() {
    data class ActionOpenVpnConfigToPasswordEdit(
        val password: PasswordEdit,
        val resultKey: String =
            "x-arg-open-vpn-password-edit-key"
    ) : NavDirections {
        override val actionId: Int = R.id.actionOpenVpnConfigToPasswordEdit

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments.
                val result = Bundle()
                // Picks the storage form by checking PasswordEdit's type at runtime, trying
                // Parcelable before Serializable. If it is neither, reading arguments throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PasswordEdit::class.java)) {
                    result.putParcelable("password", this.password as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PasswordEdit::class.java)) {
                    result.putSerializable("password", this.password as Serializable)
                } else {
                    throw UnsupportedOperationException(PasswordEdit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("resultKey", this.resultKey)
                return result
            }
    }

    companion object {
        fun actionOpenVpnConfigToPasswordEdit(password: PasswordEdit): NavDirections =
            ActionOpenVpnConfigToPasswordEdit(password)
    }
}
