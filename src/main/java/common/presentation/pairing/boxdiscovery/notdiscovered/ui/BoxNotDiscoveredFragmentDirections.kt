/*
 * Describes the navigation from this dialog to the wifi help screen, carrying the box type as the
 * only argument. The private constructor leaves the nested action class as the only usable entry
 * point.
 */
package common.presentation.pairing.boxdiscovery.notdiscovered.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import common.presentation.common.model.BoxType

import fr.evlevel.download.R

import java.io.Serializable

class BoxNotDiscoveredFragmentDirections private constructor() {
    data class ActionDiscoveryToWifiHelp(
            val boxType: BoxType
    ) : NavDirections {
        override val actionId = R.id.actionDiscoveryToWifiHelp

        /**
         * A new Bundle is built each time this property is read, so changing one copy does not
         * affect later navigations.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Parcelable check comes first, so a type implementing both interfaces is
                // stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(BoxType::class.java)) {
                    result.putParcelable("boxType", this.boxType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
                    result.putSerializable("boxType", this.boxType as Serializable)
                } else {
                    throw UnsupportedOperationException(BoxType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
