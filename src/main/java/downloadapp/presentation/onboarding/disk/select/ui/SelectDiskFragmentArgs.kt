/*
 * Holds this screen's navigation arguments with value equality, and rebuilds them from a Bundle.
 * boxId is required and must be non-null. resultKey and partitionId are optional and fall back to
 * null when their key is absent. Reading a bad Bundle throws instead of returning partial
 * arguments.
 */
package downloadapp.presentation.onboarding.disk.select.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import common.presentation.common.model.LongWrapper

import java.io.Serializable

class SelectDiskFragmentArgs(
  val boxId: String,
  val resultKey: String?,
  val partitionId: LongWrapper?
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectDiskFragmentArgs) return false
    if (boxId != other.boxId) return false
    if (resultKey != other.resultKey) return false
    if (partitionId != other.partitionId) return false
    return true
  }

  /**
   * Combines the three fields with multiplier 31, and null fields contribute 0. Equal instances
   * therefore hash alike, matching equals.
   */
  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + (resultKey?.hashCode() ?: 0)
    result = 31 * result + (partitionId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "SelectDiskFragmentArgs(boxId=$boxId, resultKey=$resultKey, partitionId=$partitionId)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectDiskFragmentArgs {
      // Sets the class loader so the LongWrapper stored under partitionId can be read back from
      // the Bundle.
      bundle.setClassLoader(SelectDiskFragmentArgs::class.java.classLoader)
      // A missing boxId key and a null value both throw IllegalArgumentException, with different
      // messages.
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __resultKey : String?
      if (bundle.containsKey("resultKey")) {
        // A key that is present but holds null also yields null.
        __resultKey = bundle.getString("resultKey")
      } else {
        __resultKey = null
      }
      val __partitionId : LongWrapper?
      if (bundle.containsKey("partitionId")) {
        // This check looks only at the LongWrapper class, not at the stored value. If the value
        // under the key is of another type, the cast throws ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(LongWrapper::class.java) ||
                        Serializable::class.java.isAssignableFrom(LongWrapper::class.java)) {
          __partitionId = bundle.get("partitionId") as LongWrapper?
        } else {
          throw UnsupportedOperationException(LongWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __partitionId = null
      }
      return SelectDiskFragmentArgs(__boxId, __resultKey, __partitionId)
    }
  }
}
