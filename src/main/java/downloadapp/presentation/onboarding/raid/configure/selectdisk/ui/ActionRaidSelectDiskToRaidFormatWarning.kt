/*
 * Describes a navigation step from the disk-selection screen to the RAID format warning screen,
 * carrying a box id and a RAID configuration. The navigation library takes the destination from
 * actionId and the target's inputs from the Bundle that arguments builds. equals and hashCode both
 * use the same two fields, so two steps with equal values are treated as the same.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import fr.evlevel.download.R
import java.io.Serializable

public class ActionRaidSelectDiskToRaidFormatWarning(
  public val boxId: String,
  public val raidConfig: RaidConfiguration,
) : NavDirections {
  public override val actionId: Int =
      R.id.action_raidSelectDisk_to_raidFormatWarning

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      // The check runs against the class at runtime on every read of arguments. Parcelable is
      // tried first, then Serializable, and the receiving screen must read the raidConfig key with
      // the matching getter.
      if (Parcelable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
        result.putParcelable("raidConfig", this.raidConfig as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
        result.putSerializable("raidConfig", this.raidConfig as Serializable)
      } else {
        // This is reached only when the type is neither Parcelable nor Serializable. It fails when
        // arguments is read, not when the object is built, so constructing the step never throws.
        throw UnsupportedOperationException(RaidConfiguration::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionRaidSelectDiskToRaidFormatWarning

    if (this.boxId != other.boxId) return false
    if (this.raidConfig != other.raidConfig) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + raidConfig.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionRaidSelectDiskToRaidFormatWarning(boxId=$boxId, raidConfig=$raidConfig)"
}
