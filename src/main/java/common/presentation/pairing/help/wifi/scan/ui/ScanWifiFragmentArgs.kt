/*
 * Turns a Bundle back into the Wi-Fi scan screen's arguments: fromBundle reads the one required
 * boxType entry, checks that its type can be stored in a bundle, and throws instead of defaulting
 * when it is missing or null.
 */
package common.presentation.pairing.help.wifi.scan.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ScanWifiFragmentArgs(
    val boxType: common.presentation.common.model.BoxType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): common.presentation.pairing.help.wifi.scan.ui.ScanWifiFragmentArgs {
            // Sets the bundle's class loader to this class's loader before reading, so a
            // Parcelable BoxType can be unmarshalled.
            bundle.setClassLoader(common.presentation.pairing.help.wifi.scan.ui.ScanWifiFragmentArgs::class.java.classLoader)
            val __boxType : common.presentation.common.model.BoxType?
            if (bundle.containsKey("boxType")) {
                // Enums are Serializable, so an enum BoxType passes this check; any other type
                // that is neither Parcelable nor Serializable reaches the
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(common.presentation.common.model.BoxType::class.java) ||
                    Serializable::class.java.isAssignableFrom(common.presentation.common.model.BoxType::class.java)) {
                    __boxType = bundle.get("boxType") as common.presentation.common.model.BoxType?
                } else {
                    throw UnsupportedOperationException(common.presentation.common.model.BoxType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is also rejected, because boxType is
                // non-null.
                if (__boxType == null) {
                    throw IllegalArgumentException("Argument \"boxType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxType\" is missing and does not have an android:defaultValue")
            }
            return common.presentation.pairing.help.wifi.scan.ui.ScanWifiFragmentArgs(__boxType)
        }
    }
}
