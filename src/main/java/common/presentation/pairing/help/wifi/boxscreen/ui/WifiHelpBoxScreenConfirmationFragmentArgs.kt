/*
 * Rebuilds this screen's navigation arguments from a Bundle. boxType is required and may not be
 * null, so fromBundle throws instead of returning incomplete arguments.
 */
package common.presentation.pairing.help.wifi.boxscreen.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import common.presentation.common.model.BoxType

import java.io.Serializable

data class WifiHelpBoxScreenConfirmationFragmentArgs(
  val boxType: BoxType
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WifiHelpBoxScreenConfirmationFragmentArgs {
      // The class loader is set so that a Parcelable or Serializable BoxType can be unmarshalled
      // from the bundle.
      bundle.setClassLoader(WifiHelpBoxScreenConfirmationFragmentArgs::class.java.classLoader)
      val __boxType : BoxType?
      if (bundle.containsKey("boxType")) {
        // This is a runtime type check: a BoxType that is neither Parcelable nor Serializable ends
        // in UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(BoxType::class.java) ||
            Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
          __boxType = bundle.get("boxType") as BoxType?
        } else {
          throw UnsupportedOperationException(BoxType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key may exist but hold null, and that case is rejected as well.
        if (__boxType == null) {
          throw IllegalArgumentException("Argument \"boxType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a missing key is an error.
        throw IllegalArgumentException("Required argument \"boxType\" is missing and does not have an android:defaultValue")
      }
      return WifiHelpBoxScreenConfirmationFragmentArgs(__boxType)
    }
  }
}
