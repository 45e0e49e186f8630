/*
 * Builds the navigation requests that leave the box type selection screen. The companion factories
 * wrap their arguments in private NavDirections data classes. Each class pairs a fixed action id
 * with a Bundle that is built when it is read. That Bundle checks at runtime whether each model
 * type is Parcelable or Serializable, and stores the value under a fixed key that the target
 * destination must read back.
 */
package common.presentation.pairing.boxtype.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.model.Box
import common.presentation.common.model.BoxType
import fr.evlevel.download.R
import java.io.Serializable

/**
 * The private constructor means callers reach only the companion factories and never an instance
 * of this class.
 */
class BoxTypeSelectionFragmentDirections private constructor() {
  private data class ActionBoxTypeSelectionToWifiCheck(
    val boxType: BoxType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_boxTypeSelection_to_wifiCheck

    /**
     * This is a getter, so a fresh Bundle is built on every read instead of once at construction,
     * and the exception below only surfaces when the arguments are read.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS") get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable; because the check is on the class, the cast in the chosen branch cannot
        // fail.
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
  }

  private data class ActionBoxTypeSelectionToUnsupportedBoxInfo(
    val boxType: BoxType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_boxTypeSelection_to_unsupportedBoxInfo

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS") get() {
        val result = Bundle()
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
  }

  /**
   * Two arguments, each checked and stored on its own under the keys "box" and "expectedBoxType".
   */
  private data class ActionBoxTypeSelectionToBoxDiscovered(
    val box: Box,
    val expectedBoxType: BoxType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_boxTypeSelection_to_boxDiscovered

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS") get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Box::class.java)) {
          result.putParcelable("box", this.box as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Box::class.java)) {
          result.putSerializable("box", this.box as Serializable)
        } else {
          throw UnsupportedOperationException(Box::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This repeats the check for the second argument; if Box passes but BoxType fails, the
        // throw discards the partly filled bundle.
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
  }

  /**
   * Each factory returns the NavDirections interface, so the data classes stay private.
   */
  public companion object {
    public fun actionBoxTypeSelectionToWifiCheck(boxType: BoxType): NavDirections =
        ActionBoxTypeSelectionToWifiCheck(boxType)

    public
        fun actionBoxTypeSelectionToUnsupportedBoxInfo(boxType: BoxType): NavDirections =
        ActionBoxTypeSelectionToUnsupportedBoxInfo(boxType)

    public
        fun actionBoxTypeSelectionToBoxDiscovered(box: Box, expectedBoxType: BoxType): NavDirections
        = ActionBoxTypeSelectionToBoxDiscovered(box, expectedBoxType)
  }
}
