/*
 * Builds the navigation action that leads from the single-disk RAID screen to the format-warning
 * screen, carrying a box id and a RaidConfiguration. Callers get it only through the companion
 * factory, which returns it as a plain NavDirections. The private data class holds both values,
 * reports a fixed action id, and packs them into a Bundle each time arguments is read.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import fr.evlevel.download.R
import java.io.Serializable

class RaidSingleDiskFragmentDirections private constructor() {
  private data class ActionRaidSingleDiskToRaidFormatWarning(
    public val boxId: String,
    public val raidConfig: RaidConfiguration,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_raidSingleDisk_to_raidFormatWarning

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read, so changes made to a returned Bundle do not carry
        // over to the next read.
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither throws here, when arguments is read, not when
        // the action is created.
        if (Parcelable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
          result.putParcelable("raidConfig", this.raidConfig as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
          result.putSerializable("raidConfig", this.raidConfig as Serializable)
        } else {
          throw UnsupportedOperationException(RaidConfiguration::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionRaidSingleDiskToRaidFormatWarning(boxId: String,
        raidConfig: RaidConfiguration): NavDirections =
        ActionRaidSingleDiskToRaidFormatWarning(boxId, raidConfig)
  }
}
