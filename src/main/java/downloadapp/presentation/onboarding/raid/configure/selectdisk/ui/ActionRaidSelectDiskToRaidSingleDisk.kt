/*
 * Describes the navigation step from disk selection to the single-disk screen, passing a box id
 * and the chosen RaidCandidate under the keys boxId and disk. Each read of arguments builds a new
 * Bundle, so changes made to a returned Bundle never flow back into this object or into later
 * reads.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.raid.configure.common.model.RaidCandidate
import fr.evlevel.download.R
import java.io.Serializable

public class ActionRaidSelectDiskToRaidSingleDisk(
  public val boxId: String,
  public val disk: RaidCandidate,
) : NavDirections {
  public override val actionId: Int = R.id.action_raidSelectDisk_to_raidSingleDisk

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      // Parcelable is tested before Serializable, so a type that implements both is stored through
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(RaidCandidate::class.java)) {
        result.putParcelable("disk", this.disk as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RaidCandidate::class.java)) {
        result.putSerializable("disk", this.disk as Serializable)
      } else {
        throw UnsupportedOperationException(RaidCandidate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionRaidSelectDiskToRaidSingleDisk

    if (this.boxId != other.boxId) return false
    if (this.disk != other.disk) return false

    return true
  }

  /**
   * Combines the field hashes as 31 * boxId hash + disk hash, using the same fields that equals
   * compares. For example, hashes of 2 and 5 give 31 * 2 + 5 = 67.
   */
  public override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + disk.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionRaidSelectDiskToRaidSingleDisk(boxId=$boxId, disk=$disk)"
}
