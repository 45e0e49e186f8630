/*
 * Builds the navigation action that moves from Wi-Fi activation to box discovery and carries the
 * chosen BoxType. Callers get a NavDirections from the companion factory, and the navigation
 * component then reads actionId and the arguments Bundle when it performs the move.
 */
package common.presentation.pairing.wifiactivation.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.model.BoxType
import fr.evlevel.download.R
import java.io.Serializable

class WifiActivationFragmentDirections private constructor() {
    data class ActionWifiActivationToBoxDiscovery(val boxType: BoxType) :
        NavDirections {
        override val actionId = R.id.action_wifiActivation_to_boxDiscovery

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored as Parcelable. An enum BoxType goes through the Serializable branch
                // because Java enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(BoxType::class.java)) {
                    result.putParcelable("boxType", this.boxType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
                    result.putSerializable("boxType", this.boxType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        BoxType::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
                return result
            }
    }

    companion object {
        fun actionWifiActivationToBoxDiscovery(boxType: BoxType): NavDirections =
            ActionWifiActivationToBoxDiscovery(boxType)
    }
}
