/*
 * Builds the navigation action from the warning screen to the format-name screen. The companion
 * factory wraps the box id and RAID configuration in a NavDirections. Its bundle is built fresh on
 * each read of arguments, writing raidConfig as Parcelable when possible and otherwise as
 * Serializable.
 */
package downloadapp.presentation.onboarding.raid.format.warning.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import fr.evlevel.download.R
import java.io.Serializable

/**
 * The private constructor leaves only the nested action class and the companion factory usable.
 */
class RaidFormatWarningFragmentDirections private constructor() {
    data class ActionRaidFormatWarningToRaidFormatName(
        val boxId: String,
        val raidConfig: RaidConfiguration
    ) : NavDirections {
        /**
         * The navigation graph resolves the destination from this action id.
         */
        override val actionId: Int = R.id.action_raidFormatWarning_to_raidFormatName

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("boxId", this.boxId)
                // Parcelable is tried first, so a type implementing both interfaces is stored with
                // putParcelable.
                if (Parcelable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
                    bundle.putParcelable("raidConfig", this.raidConfig as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
                    bundle.putSerializable("raidConfig", this.raidConfig as Serializable)
                } else {
                    throw UnsupportedOperationException(RaidConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }
    }

    companion object {
        /**
         * Returned as NavDirections, so callers depend only on the action id and the arguments
         * bundle.
         */
        fun actionRaidFormatWarningToRaidFormatName(boxId: String, raidConfig: RaidConfiguration):
                NavDirections = ActionRaidFormatWarningToRaidFormatName(boxId, raidConfig)
    }
}
