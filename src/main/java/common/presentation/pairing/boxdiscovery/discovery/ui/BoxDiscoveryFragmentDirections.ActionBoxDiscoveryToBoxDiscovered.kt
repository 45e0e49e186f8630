/*
 * Describes a navigation action to the found-box screen, carrying the found Box and the BoxType
 * that was expected. Each read of arguments builds a new Bundle under the keys "box" and
 * "expectedBoxType". equals and hashCode compare both values, so two actions with equal arguments
 * match.
 */
package common.presentation.pairing.boxdiscovery.discovery.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import common.presentation.common.model.Box
import common.presentation.common.model.BoxType

import fr.evlevel.download.R

import java.io.Serializable

public class ActionBoxDiscoveryToBoxDiscovered(
  public val box: Box,
  expectedBoxType: BoxType,
) : NavDirections {
  public val expectedBoxType: BoxType

  init {
    this.expectedBoxType = expectedBoxType
  }

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is on the declared class, not on the runtime object, so the branch is fixed per
      // type; a type that implements both interfaces is stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(Box::class.java)) {
        result.putParcelable("box", this.box as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Box::class.java)) {
        result.putSerializable("box", this.box as Serializable)
      } else {
        // Thrown only when arguments is read, not when the action is built.
        throw UnsupportedOperationException(Box::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(BoxType::class.java)) {
        result.putParcelable("expectedBoxType", this.expectedBoxType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
        result.putSerializable("expectedBoxType", this.expectedBoxType as Serializable)
      } else {
        throw UnsupportedOperationException(BoxType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override val actionId: Int = R.id.action_boxDiscovery_to_boxDiscovered

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (javaClass != other?.javaClass) {
      return false
    }

    other as ActionBoxDiscoveryToBoxDiscovered

    if (box != other.box) {
      return false
    }
    if (expectedBoxType != other.expectedBoxType) {
      return false
    }

    return true
  }

  override fun hashCode(): Int{
    var result = box.hashCode()
    // Same 31-multiplier scheme as data classes: a box hash of 2 and a type hash of 5 give 31*2+5
    // = 67.
    result = 31 * result + expectedBoxType.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionBoxDiscoveryToBoxDiscovered(box=$box, expectedBoxType=$expectedBoxType)"
}
