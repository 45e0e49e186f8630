/*
 * Carries a box id, the chosen disk partition and an optional USB mode from the disk confirmation
 * screen to the disk format warning screen as a navigation action. Navigation uses actionId to
 * pick the destination and arguments to build its Bundle, so the keys "boxId", "partition" and
 * "usbMode" must match what the destination reads. Equality and hashing cover all three values.
 */
package downloadapp.presentation.onboarding.disk.confirm.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.usbmode.model.UsbMode

import fr.evlevel.download.R

import java.io.Serializable

class ActionDiskConfirmToDiskFormatWarning(
  public val boxId: String,
  public val partition: DiskSelectionPartition,
  public val usbMode: UsbMode?
) : NavDirections {
  /**
   * The same action id serves every instance; only the arguments differ.
   */
  public override val actionId: Int = R.id.action_diskConfirm_to_diskFormatWarning

  public override val arguments: Bundle
    @Suppress("CHECKRESULT")
    get() {
      val result = Bundle()
      // The check is on the declared type, so every instance takes the same branch, and a null
      // usbMode is stored as a null entry under its key. If UsbMode were neither Parcelable nor
      // Serializable, no usbMode entry would be written at all.
      if (Parcelable::class.java.isAssignableFrom(UsbMode::class.java)) {
        result.putParcelable("usbMode", this.usbMode as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UsbMode::class.java)) {
        result.putSerializable("usbMode", this.usbMode as Serializable?)
      }
      result.putString("boxId", this.boxId)
      // Unlike usbMode, partition has no silent fallback: a type that is neither Parcelable nor
      // Serializable makes every read of arguments throw.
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
    // Hashes are combined with factor 31: boxId hash 1, partition hash 2 and a null usbMode give
    // (31*1+2)*31+0 = 1023.
    var result = boxId.hashCode()
    result = 31 * result + (partition.hashCode())
    result = 31 * result + (usbMode?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
        return true
    }
    if (other == null || other !is ActionDiskConfirmToDiskFormatWarning) {
      return false
    }
    if (this.boxId != other.boxId) {
      return false
    }
    if (this.partition != other.partition) {
      return false
    }
    if (this.usbMode != other.usbMode) {
      return false
    }
    return true
  }

  public override fun toString(): String =
      "ActionDiskConfirmToDiskFormatWarning(boxId=$boxId, partition=$partition, usbMode=$usbMode)"
}
