/*
 * Rebuilds this screen's typed navigation arguments from a Bundle. fromBundle requires both boxId
 * and raidConfig to be present and non-null, and throws IllegalArgumentException otherwise. It
 * reads raidConfig only if RaidConfiguration is Parcelable or Serializable. The key strings must
 * match the ones the caller wrote into the bundle, or the lookup fails as a missing argument.
 */
package downloadapp.presentation.onboarding.raid.format.warning.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import java.io.Serializable

data class RaidFormatWarningFragmentArgs(
    val boxId: String,
    val raidConfig: RaidConfiguration
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaidFormatWarningFragmentArgs {
            // Setting the class loader lets the bundle unparcel RaidConfiguration, an application
            // class.
            bundle.setClassLoader(RaidFormatWarningFragmentArgs::class.java.classLoader)
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                // Presence was checked above, so null here means the key was stored with a null
                // value, which this non-null argument rejects.
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __raidConfig : RaidConfiguration?
            if (bundle.containsKey("raidConfig")) {
                // The check is made against the class, not the stored value; if RaidConfiguration
                // is neither type, reading throws UnsupportedOperationException even though the
                // key exists.
                if (Parcelable::class.java.isAssignableFrom(RaidConfiguration::class.java) ||
                        Serializable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
                    // The cast is to a nullable type so a stored null passes here and is rejected
                    // just below; a value of another type throws ClassCastException.
                    __raidConfig = bundle.get("raidConfig") as RaidConfiguration?
                } else {
                    throw UnsupportedOperationException(RaidConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__raidConfig == null) {
                    throw IllegalArgumentException("Argument \"raidConfig\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"raidConfig\" is missing and does not have an android:defaultValue")
            }
            return RaidFormatWarningFragmentArgs(__boxId, __raidConfig)
        }
    }
}
