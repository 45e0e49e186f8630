/*
 * Rebuilds this screen's navigation arguments, a box id and a RaidConfiguration, from a Bundle.
 * The box id is read before the RAID configuration, and any missing or null value throws instead
 * of producing a partial object.
 */
package downloadapp.presentation.onboarding.raid.format.progress.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import java.io.Serializable

data class RaidFormatProgressFragmentArgs(
    val boxId: String,
    val raidConfig: RaidConfiguration
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaidFormatProgressFragmentArgs {
            // Sets the class loader before any read, so the Bundle can unmarshal the
            // RaidConfiguration value with this app's classes.
            bundle.setClassLoader(RaidFormatProgressFragmentArgs::class.java.classLoader)
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                // A key that is present but holds null is rejected just as a missing key is,
                // though with a different message.
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __raidConfig : RaidConfiguration?
            if (bundle.containsKey("raidConfig")) {
                if (Parcelable::class.java.isAssignableFrom(RaidConfiguration::class.java) ||
                Serializable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
                    // The value is read untyped and cast, so a Parcelable or a Serializable value
                    // under "raidConfig" is accepted alike.
                    __raidConfig = bundle.get("raidConfig") as RaidConfiguration?
                        if (__raidConfig == null) {
                            throw IllegalArgumentException("Argument \"raidConfig\" is marked as non-null but was passed a null value.")
                        }
                } else {
                    throw UnsupportedOperationException(RaidConfiguration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"raidConfig\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, because every failing path above throws first.
            return RaidFormatProgressFragmentArgs(__boxId, __raidConfig)
        }
    }
}
