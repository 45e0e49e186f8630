/*
 * Rebuilds the password-edit dialog's two navigation arguments from a Bundle, reading "password"
 * and then "resultKey". A missing key or null value throws IllegalArgumentException, so a returned
 * instance always has both fields non-null.
 */
package downloadapp.presentation.vpn.client.configuration.common.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.vpn.client.configuration.common.model.PasswordEdit
import java.io.Serializable

data class VpnPasswordEditFragmentArgs(
    val password: PasswordEdit,
    val resultKey: String,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VpnPasswordEditFragmentArgs {
            // Setting this class loader lets the bundle unmarshal PasswordEdit, which the default
            // loader may not see.
            bundle.setClassLoader(VpnPasswordEditFragmentArgs::class.java.classLoader)
            val __password: PasswordEdit?
            if (bundle.containsKey("password")) {
                // This check depends only on PasswordEdit's class, so it takes the same branch on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(PasswordEdit::class.java) ||
                    Serializable::class.java.isAssignableFrom(PasswordEdit::class.java)
                ) {
                    __password = bundle.get("password") as PasswordEdit?
                } else {
                    throw UnsupportedOperationException(
                        PasswordEdit::class.java
                            .name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // containsKey is also true for a key mapped to null, so presence and non-null are
                // checked separately.
                if (__password == null) {
                    throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            val __resultKey: String?
            if (bundle.containsKey("resultKey")) {
                // getString also returns null when the key holds a non-String value, so this check
                // rejects that case too.
                __resultKey = bundle.getString("resultKey")
                if (__resultKey == null) {
                    throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            return VpnPasswordEditFragmentArgs(__password, __resultKey)
        }
    }
}
