/*
 * Typed navigation arguments for PptpAuthenticationPicker, rebuilt from a Bundle. fromBundle reads
 * both keys in turn and requires each to be present and non-null, throwing
 * IllegalArgumentException otherwise. The authentication types arrive as a parcelable array and
 * are cast back to the enum one by one.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.authentication.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpAuthenticationType

/**
 * [PptpAuthenticationPicker] NavArgs
 */

data class PptpAuthenticationPickerArgs(
    val allowedAuthentication: Array<PptpAuthenticationType>,
    val resultKey: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PptpAuthenticationPickerArgs {
            // The class loader is set before any read so the parcelable array's elements can be
            // unmarshalled into this app's enum class.
            bundle.setClassLoader(PptpAuthenticationPickerArgs::class.java.classLoader)
            val __allowedAuthentication : Array<PptpAuthenticationType>
            // A missing key and a key stored with null both throw, but with different messages, so
            // the message tells which case happened.
            if (bundle.containsKey("allowedAuthentication")) {
                @Suppress("UNCHECKED_CAST")
                __allowedAuthentication = (bundle.getParcelableArray("allowedAuthentication")
                        ?.map { it as PptpAuthenticationType }?.toTypedArray()
                        ?: throw IllegalArgumentException(
                            "Argument \"allowedAuthentication\" is marked as non-null but was passed a null value."
                        ))
            } else {
                throw IllegalArgumentException(
                    "Required argument \"allowedAuthentication\" is missing and does not " +
                            "have an android:defaultValue"
                )
            }
            val __resultKey : String
            // Same rule as above: resultKey must exist and hold a non-null string.
            if (bundle.containsKey("resultKey")) {
                __resultKey = (bundle.getString("resultKey")
                        ?: throw IllegalArgumentException(
                            "Argument \"resultKey\" is marked as non-null but was passed a null value."
                        ))
            } else {
                throw IllegalArgumentException(
                    "Required argument \"resultKey\" is missing and does not have an " +
                            "android:defaultValue"
                )
            }
            return PptpAuthenticationPickerArgs(
                allowedAuthentication = __allowedAuthentication,
                resultKey = __resultKey
            )
        }
    }
}
