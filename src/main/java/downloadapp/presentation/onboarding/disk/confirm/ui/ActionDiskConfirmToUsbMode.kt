/*
 * Navigation action from the disk confirmation screen to the USB mode screen. It puts the box id
 * under "boxId" and the chosen partition under "partition" in its Bundle. Equality, hashing and
 * toString use exactly these two values.
 */
package downloadapp.presentation.onboarding.disk.confirm.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition

import fr.evlevel.download.R

import java.io.Serializable

class ActionDiskConfirmToUsbMode(
  public val boxId: String,
  public val partition: DiskSelectionPartition
) : NavDirections {
  public override val actionId: Int = R.id.action_diskConfirm_to_usbMode

  public override val arguments: Bundle
    @Suppress("CHECKRESULT")
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      // The branch depends only on the declared partition type, so it is the same for every
      // instance. A type that is neither Parcelable nor Serializable makes each read of arguments
      // throw.
      if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
        result.putParcelable("partition", this.partition as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
        result.putSerializable("partition", this.partition as Serializable)
      } else {
        throw UnsupportedOperationException(DiskSelectionPartition::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun hashCode(): Int {
    // The hash combines boxId and partition with factor 31, matching the two fields that equals
    // compares. For example, hashes 3 and 4 give 31*3+4 = 97.
    var result = boxId.hashCode()
    result = 31 * result + (partition.hashCode())
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
        return true
    }
    if (other == null || other !is ActionDiskConfirmToUsbMode) {
      return false
    }
    if (this.boxId != other.boxId) {
      return false
    }
    if (this.partition != other.partition) {
      return false
    }
    return true
  }

  public override fun toString(): String =
      "ActionDiskConfirmToUsbMode(boxId=$boxId, partition=$partition)"
}
