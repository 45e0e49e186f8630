/*
 * Describes a navigation action to the not-found screen, carrying the BoxType that was sought and
 * a fixed result key. The arguments getter builds a new Bundle on each read. It puts the key in as
 * a string, and stores the type as Parcelable if its class implements that, otherwise as
 * Serializable.
 */
package common.presentation.pairing.boxdiscovery.discovery.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import common.presentation.common.model.BoxType

import fr.evlevel.download.R

import java.io.Serializable

public class ActionBoxDiscoveryToBoxNotDiscovered(
  public val boxType: BoxType,
) : NavDirections {
  /**
   * Not a constructor parameter, so it is the same string for every instance; it still goes into
   * arguments, equals and hashCode, but only boxType can tell two actions apart.
   */
  public val resultKey: String = "box-not-found-result"

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("resultKey", this.resultKey)
      if (Parcelable::class.java.isAssignableFrom(BoxType::class.java)) {
        result.putParcelable("boxType", this.boxType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
        result.putSerializable("boxType", this.boxType as Serializable)
      } else {
        // Raised when arguments is read if BoxType implements neither interface.
        throw UnsupportedOperationException(BoxType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override val actionId: Int = R.id.action_boxDiscovery_to_boxNotDiscovered

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (javaClass != other?.javaClass) {
      return false
    }

    other as ActionBoxDiscoveryToBoxNotDiscovered

    if (resultKey != other.resultKey) {
      return false
    }
    if (boxType != other.boxType) {
      return false
    }

    return true
  }

  override fun hashCode(): Int{
    var result = resultKey.hashCode()
    result = 31 * result + boxType.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionBoxDiscoveryToBoxNotDiscovered(resultKey=$resultKey, boxType=$boxType)"
}
