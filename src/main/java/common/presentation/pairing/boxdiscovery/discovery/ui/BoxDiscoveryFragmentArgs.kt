/*
 * Holds the single required boxType navigation argument and rebuilds it from a Bundle. fromBundle
 * throws IllegalArgumentException when the key is missing or its value is null, and
 * UnsupportedOperationException when BoxType is neither Parcelable nor Serializable.
 */
package common.presentation.pairing.boxdiscovery.discovery.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import common.presentation.common.model.BoxType
import java.io.Serializable

data class BoxDiscoveryFragmentArgs(
    val boxType: BoxType
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxDiscoveryFragmentArgs {
            // Sets the class loader before reading so the stored BoxType can be unmarshalled.
            bundle.setClassLoader(BoxDiscoveryFragmentArgs::class.java.classLoader)
            val __boxType : BoxType?
            if (bundle.containsKey("boxType")) {
                if (Parcelable::class.java.isAssignableFrom(BoxType::class.java) || Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
                    __boxType = bundle.get("boxType") as BoxType?
                } else {
                    throw UnsupportedOperationException(BoxType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is also rejected, so the constructor always
                // receives a non-null BoxType.
                if (__boxType == null) {
                    throw IllegalArgumentException("Argument \"boxType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxType\" is missing and does not have an android:defaultValue")
            }
            return BoxDiscoveryFragmentArgs(__boxType)
        }
    }
}
