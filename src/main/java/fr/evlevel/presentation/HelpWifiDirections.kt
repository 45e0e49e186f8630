/*
 * Navigation directions for a global action to discovery that carries a BoxType argument under the
 * key "boxType". The companion factory builds an ActionGlobalDiscovery, whose arguments bundle is
 * rebuilt on each read.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.model.BoxType
import fr.evlevel.download.R
import java.io.Serializable

public class HelpWifiDirections {
  public class ActionGlobalDiscovery(
    public val boxType: BoxType,
  ) : NavDirections {
    override public val actionId: Int = R.id.actionGlobalDiscovery

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // The BoxType class is checked at run time, Parcelable first, then Serializable; enums are
        // Serializable and pass the second check, and any other type makes reading arguments
        // throw.
        if (Parcelable::class.java.isAssignableFrom(BoxType::class.java)) {
          result.putParcelable("boxType", this.boxType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
          result.putSerializable("boxType", this.boxType as Serializable)
        } else {
          throw UnsupportedOperationException(BoxType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Two actions are equal only when their boxType values are equal, which keeps this consistent
     * with hashCode.
     */
    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalDiscovery) return false
      if (this.boxType != other.boxType) return false
      return true
    }

    override public fun hashCode(): Int {
      return this.boxType.hashCode()
    }

    override public fun toString(): String = "ActionGlobalDiscovery(boxType=${this.boxType})"
  }

  public companion object {
    public fun actionGlobalDiscovery(boxType: BoxType): NavDirections = ActionGlobalDiscovery(boxType)
  }
}
