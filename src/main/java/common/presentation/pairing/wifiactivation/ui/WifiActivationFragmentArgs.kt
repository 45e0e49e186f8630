/*
 * Builds the fragment's typed navigation arguments from a Bundle. The single required entry is
 * "boxType", and any missing or null value throws an exception.
 */
package common.presentation.pairing.wifiactivation.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import common.presentation.common.model.BoxType
import java.io.Serializable

data class WifiActivationFragmentArgs(
  val boxType: BoxType,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WifiActivationFragmentArgs {
      // Set before reading so the bundle can restore the BoxType class.
      bundle.setClassLoader(WifiActivationFragmentArgs::class.java.classLoader)
      val __boxType : BoxType?
      if (bundle.containsKey("boxType")) {
        // Checks the BoxType class, not the stored value, so this branch depends only on the type.
        if (Parcelable::class.java.isAssignableFrom(BoxType::class.java) ||
            Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
          __boxType = bundle.get("boxType") as BoxType?
        } else {
          throw UnsupportedOperationException(BoxType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected.
        if (__boxType == null) {
          throw IllegalArgumentException("Argument \"boxType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a missing key fails.
        throw IllegalArgumentException("Required argument \"boxType\" is missing and does not have an android:defaultValue")
      }
      return WifiActivationFragmentArgs(__boxType)
    }
  }
}
