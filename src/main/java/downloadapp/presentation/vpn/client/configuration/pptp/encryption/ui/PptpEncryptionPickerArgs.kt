/*
 * Holds the picker's navigation arguments and rebuilds them from a Bundle. fromBundle checks that
 * both keys are present and non-null, and throws IllegalArgumentException otherwise. A caller
 * therefore gets either a complete object or an exception.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.encryption.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpEncryption

import java.io.Serializable

data class PptpEncryptionPickerArgs(
    val currentEncryption: PptpEncryption,
    val resultKey: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PptpEncryptionPickerArgs {
            // The class loader is set before reading, so a Parcelable or Serializable
            // PptpEncryption stored in the bundle resolves to this app's class.
            bundle.setClassLoader(PptpEncryptionPickerArgs::class.java.classLoader)
            if (!bundle.containsKey("currentEncryption")) {
                throw IllegalArgumentException("Required argument \"currentEncryption\" is missing and does not have an android:defaultValue")
            }
            // This runtime reflection check throws UnsupportedOperationException before any value
            // is read when PptpEncryption is neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(PptpEncryption::class.java)
                && !Serializable::class.java.isAssignableFrom(PptpEncryption::class.java)
            ) {
                throw UnsupportedOperationException(
                    PptpEncryption::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null passes the containsKey check above and is
            // rejected here.
            val currentEncryption = bundle.get("currentEncryption") as PptpEncryption?
                ?: throw IllegalArgumentException("Argument \"currentEncryption\" is marked as non-null but was passed a null value.")
            // resultKey is checked only after currentEncryption, so when both are missing the
            // error names currentEncryption.
            if (!bundle.containsKey("resultKey")) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            val resultKey = bundle.getString("resultKey")
                ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            return PptpEncryptionPickerArgs(currentEncryption, resultKey)
        }
    }
}
