/*
 * Rebuilds the arguments of the name-format screen, a box id string and a RAID configuration, from
 * a Bundle. It throws IllegalArgumentException when either key is absent or holds null, so a
 * returned instance always has both values set.
 */
package downloadapp.presentation.onboarding.raid.format.name.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import java.io.Serializable

data class RaidFormatNameFragmentArgs(
  val boxId: String,
  val raidConfig: RaidConfiguration
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RaidFormatNameFragmentArgs {
      // The class loader is set before any read so that the Bundle can unmarshal the
      // RaidConfiguration value with this app's classes.
      bundle.setClassLoader(RaidFormatNameFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __raidConfig : RaidConfiguration?
      if (bundle.containsKey("raidConfig")) {
        // The type check runs even when the key exists. If RaidConfiguration were neither
        // Parcelable nor Serializable, reading would fail with UnsupportedOperationException
        // instead of returning a value.
        if (Parcelable::class.java.isAssignableFrom(RaidConfiguration::class.java) ||
            Serializable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
          __raidConfig = bundle.get("raidConfig") as RaidConfiguration?
        } else {
          throw UnsupportedOperationException(RaidConfiguration::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gets its own error, separate from the missing-key
        // case.
        if (__raidConfig == null) {
          throw IllegalArgumentException("Argument \"raidConfig\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"raidConfig\" is missing and does not have an android:defaultValue")
      }
      return RaidFormatNameFragmentArgs(__boxId, __raidConfig)
    }
  }
}
