/*
 * Rebuilds the box update screen's navigation arguments from a Bundle. box is required and must be
 * non-null. forceUpdate, resultKey and canBeDelayed fall back to the same defaults as the
 * constructor when their keys are absent.
 */
package common.presentation.update.auto.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import common.presentation.common.model.Box

import java.io.Serializable

public data class BoxUpdateFragmentArgs(
    public val box: Box,
  public val forceUpdate: Boolean = false,
  public val resultKey: String = "",
  public val canBeDelayed: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BoxUpdateFragmentArgs {
      // Setting the class loader first lets bundle.get unmarshal a Parcelable or Serializable Box.
      bundle.setClassLoader(BoxUpdateFragmentArgs::class.java.classLoader)
      val __box : Box?
      if (bundle.containsKey("box")) {
        // This check throws UnsupportedOperationException only when Box is neither Parcelable nor
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(Box::class.java) ||
            Serializable::class.java.isAssignableFrom(Box::class.java)) {
          __box = bundle.get("box") as Box?
        } else {
          throw UnsupportedOperationException(Box::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A box key that is present but holds null is rejected, just like a missing key.
        if (__box == null) {
          throw IllegalArgumentException("Argument \"box\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"box\" is missing and does not have an android:defaultValue")
      }
      val __forceUpdate : Boolean
      if (bundle.containsKey("forceUpdate")) {
        __forceUpdate = bundle.getBoolean("forceUpdate")
      } else {
        __forceUpdate = false
      }
      val __resultKey : String?
      if (bundle.containsKey("resultKey")) {
        __resultKey = bundle.getString("resultKey")
        // A resultKey that is present but null throws, whereas an absent key falls back to the
        // default.
        if (__resultKey == null) {
          throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        __resultKey = ""
      }
      val __canBeDelayed : Boolean
      if (bundle.containsKey("canBeDelayed")) {
        __canBeDelayed = bundle.getBoolean("canBeDelayed")
      } else {
        __canBeDelayed = false
      }
      // The arguments are positional, so this order must match the constructor's parameter order.
      return BoxUpdateFragmentArgs(__box, __forceUpdate, __resultKey, __canBeDelayed)
    }
  }
}
