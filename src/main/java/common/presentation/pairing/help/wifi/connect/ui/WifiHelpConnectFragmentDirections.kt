/*
 * Builds the navigation action from the Wi-Fi connect help screen to the QR code scan screen,
 * carrying the box type. Callers go through the companion factory, which wraps the argument in a
 * private NavDirections. That object puts the argument into its bundle under the key "boxType", so
 * the receiving screen must read that same key.
 */
package common.presentation.pairing.help.wifi.connect.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.model.BoxType
import fr.evlevel.download.R
import java.io.Serializable

internal class WifiHelpConnectFragmentDirections private constructor() {
  private data class ActionHelpConnectToScanQrCode(
    public val boxType: BoxType
  ) : NavDirections {
    public override val actionId: Int = R.id.actionHelpConnectToScanQrCode

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs each time the bundle is built. Parcelable is tried first, then
        // Serializable, which covers enums. A BoxType that is neither makes the getter throw
        // instead of returning an incomplete bundle.
        if (Parcelable::class.java.isAssignableFrom(BoxType::class.java)) {
          result.putParcelable("boxType", this.boxType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
          result.putSerializable("boxType", this.boxType as Serializable)
        } else {
          throw UnsupportedOperationException(BoxType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionHelpConnectToScanQrCode(boxType: BoxType): NavDirections =
        ActionHelpConnectToScanQrCode(boxType)
  }
}
