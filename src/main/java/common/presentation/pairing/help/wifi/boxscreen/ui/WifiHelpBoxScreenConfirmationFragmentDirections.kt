/*
 * Builds the navigation action from this screen to the Wi-Fi connection help. It pairs a fixed
 * action id with a Bundle of three arguments: boxType, isLcdWorking and wifiData.
 */
package common.presentation.pairing.help.wifi.boxscreen.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import common.presentation.common.model.BoxType

import fr.evlevel.download.R

import java.io.Serializable

class WifiHelpBoxScreenConfirmationFragmentDirections private constructor() {
  data class ActionWifiHelpBoxScreenConfirmationToHelpConnectBoxWifi(
    val boxType: BoxType = BoxType.PERSISTED,
    val isLcdWorking: Boolean = false,
    val wifiData: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_wifiHelpBoxScreenConfirmation_to_helpConnectBoxWifi

    /**
     * A new Bundle is built on every read of arguments.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that is both kinds is stored as a Parcelable. A
        // type that is neither is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(BoxType::class.java)) {
          result.putParcelable("boxType", this.boxType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
          result.putSerializable("boxType", this.boxType as Serializable)
        }
        result.putBoolean("isLcdWorking", this.isLcdWorking)
        // A null wifiData is still written under its key, as null.
        result.putString("wifiData", this.wifiData)
        return result
      }
  }

  companion object {
    fun actionWifiHelpBoxScreenConfirmationToHelpConnectBoxWifi(
      boxType: BoxType,
      isLcdWorking: Boolean,
      wifiData: String? = null
    ): NavDirections =
        ActionWifiHelpBoxScreenConfirmationToHelpConnectBoxWifi(boxType, isLcdWorking,
        wifiData)
  }
}
